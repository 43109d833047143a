/*
 * Groups the views of a collection item under fields with broad types (View, ViewGroup,
 * FrameLayout), so two different view trees can fill the same field names. The first constructor
 * takes a text title, a RecyclerView and cards. The second puts tabs, a ViewPager2 and nested
 * ConstraintLayouts under those names. Nothing here looks views up; callers pass them in already
 * found.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.greetings.common.AutoResizeTextView;
import com.zalvovel.greetings.widget.SquareLayout;

public final class CollectionItemBinding {
  public final ConstraintLayout root;

  public final View titleView;

  public final View divider;

  /**
   * Typed as ViewGroup because the second constructor stores a ConstraintLayout here; casting to
   * RecyclerView works only for instances built by the first.
   */
  public final ViewGroup recyclerView;

  /**
   * Holds a MaterialCardView from the first constructor or a TabLayout from the second; both
   * extend FrameLayout, so this field type fits either.
   */
  public final FrameLayout cardView;

  public final View subtitleView;

  public final ImageView iconView;

  public final ImageView badgeView;

  public final View overlayCard;

  /**
   * A SquareLayout from the first constructor or a ViewPager2 from the second.
   */
  public final ViewGroup thumbnailContainer;

  public final ImageView thumbnailView;

  public CollectionItemBinding(
      ConstraintLayout rootView,
      AppCompatTextView titleView,
      View divider,
      RecyclerView recyclerView,
      MaterialCardView cardView,
      TextView subtitleView,
      ImageView iconView,
      ImageView badgeView,
      MaterialCardView overlayCard,
      SquareLayout thumbnailContainer,
      ImageView thumbnailView) {
    this.root = rootView;
    this.titleView = titleView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.overlayCard = overlayCard;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailView = thumbnailView;
  }

  /**
   * Reuses the field names for other widgets: subtitleView gets an ImageView, overlayCard an
   * AutoResizeTextView and titleView a ConstraintLayout.
   */
  public CollectionItemBinding(
      ConstraintLayout rootView,
      TabLayout cardView,
      ImageView iconView,
      ImageView badgeView,
      ImageView thumbnailView,
      ImageView subtitleView,
      ConstraintLayout titleView,
      ConstraintLayout divider,
      ConstraintLayout recyclerView,
      AutoResizeTextView overlayCard,
      ViewPager2 thumbnailContainer) {
    this.root = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.thumbnailView = thumbnailView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.overlayCard = overlayCard;
    this.thumbnailContainer = thumbnailContainer;
  }
}
