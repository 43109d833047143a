/*
 * Binds the video filter screen layout. inflate builds the view tree and hands its root to bind.
 * bind finds twelve views by id in a fixed order and fails on the first one it cannot find. It
 * then casts each view and passes it to the second constructor. Fields are typed broadly where the
 * two constructors store different widgets.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;

import androidx.viewbinding.ViewBindings;

public final class PlayerScreenBinding {
  public final ConstraintLayout root;

  public final MaterialCardView primaryCard;

  public final View divider;

  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout from the first constructor or a MaterialCardView from the second, which is
   * the one bind uses.
   */
  public final ViewGroup footerContainer;

  /**
   * A ConstraintLayout from the first constructor or an AppCompatTextView (header_text) when built
   * by bind.
   */
  public final View headerView;

  public final MaterialCardView secondaryCard;

  public final ImageView iconOne;

  public final MaterialCardView tertiaryCard;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView captionView;

  public final PlayerView playerView;

  /**
   * Takes the footer and header as ConstraintLayouts; bind does not use this constructor.
   */
  public PlayerScreenBinding(
      ConstraintLayout rootView,
      MaterialCardView primaryCard,
      View divider,
      RecyclerView recyclerView,
      ConstraintLayout footerContainer,
      ConstraintLayout headerView,
      MaterialCardView secondaryCard,
      ImageView iconOne,
      MaterialCardView tertiaryCard,
      ImageView iconTwo,
      ImageView iconThree,
      TextView captionView,
      PlayerView playerView) {
    this.root = rootView;
    this.primaryCard = primaryCard;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.footerContainer = footerContainer;
    this.headerView = headerView;
    this.secondaryCard = secondaryCard;
    this.iconOne = iconOne;
    this.tertiaryCard = tertiaryCard;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.captionView = captionView;
    this.playerView = playerView;
  }

  public PlayerScreenBinding(
      ConstraintLayout rootView,
      MaterialCardView primaryCard,
      AppCompatTextView headerView,
      View divider,
      RecyclerView recyclerView,
      MaterialCardView secondaryCard,
      MaterialCardView tertiaryCard,
      ImageView iconOne,
      MaterialCardView footerContainer,
      TextView captionView,
      ImageView iconTwo,
      ImageView iconThree,
      PlayerView playerView) {
    this.root = rootView;
    this.primaryCard = primaryCard;
    this.headerView = headerView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.secondaryCard = secondaryCard;
    this.tertiaryCard = tertiaryCard;
    this.iconOne = iconOne;
    this.footerContainer = footerContainer;
    this.captionView = captionView;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.playerView = playerView;
  }

  /** Inflates fragment_video_filter, the video filter screen's layout, and binds it. */
  public static PlayerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root; with
    // true, inflate would return the parent instead and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_video_filter, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds fragment_video_filter through the second constructor; a missing view is reported by name. */
  public static PlayerScreenBinding bind(View rootView) {
    // The ids follow the second constructor's argument order after the root: views[i] becomes
    // argument i+1. Reordering ids without also changing the casts below hands the wrong widget to
    // a field or throws ClassCastException.
    int[] ids = {R.id.music_card, R.id.header_text, R.id.divider, R.id.filter_list, R.id.video_card,
        R.id.save_card, R.id.back_icon, R.id.footer_card, R.id.empty_text, R.id.play_icon,
        R.id.preview_image, R.id.video_view};
    View[] views = new View[ids.length];
    // Lookups run in order and stop at the first miss. For example, if filter_list (index 3) is
    // absent, music_card, header_text and divider are found, and the exception names filter_list.
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast, not looked up, so it must be a ConstraintLayout; views[2] is passed uncast
    // because divider accepts any View.
    return new PlayerScreenBinding((ConstraintLayout) rootView, (MaterialCardView) views[0],
        (AppCompatTextView) views[1], views[2], (RecyclerView) views[3], (MaterialCardView) views[4],
        (MaterialCardView) views[5], (ImageView) views[6], (MaterialCardView) views[7],
        (TextView) views[8], (ImageView) views[9], (ImageView) views[10], (PlayerView) views[11]);
  }
}
