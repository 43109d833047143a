package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds views for two layouts. Only headerView and footerContainer differ in type, hence View and
 * ViewGroup.
 */
public final class PlayerScreenBinding {
  public final ConstraintLayout root;

  public final MaterialCardView primaryCard;

  public final View divider;

  public final RecyclerView recyclerView;

  /**
   * A ConstraintLayout in one layout, a MaterialCardView in the other; both are ViewGroups.
   */
  public final ViewGroup footerContainer;

  /**
   * A ConstraintLayout in one layout, an AppCompatTextView in the other.
   */
  public final View headerView;

  public final MaterialCardView secondaryCard;

  public final ImageView iconOne;

  public final MaterialCardView tertiaryCard;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final TextView captionView;

  public final PlayerView playerView;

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

  /**
   * Parameter order differs from the first constructor. The four MaterialCardView and three
   * ImageView parameters accept each other's arguments, so a swapped call still compiles.
   */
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
}
