/*
 * Holds player control views for two layouts. One is built from image buttons and a LinearLayout
 * panel, the other from cards and a PlayerView. Fields are typed broadly (View, ViewGroup) so that
 * both constructors can fill them. Neither constructor looks views up or checks for null.
 */
package binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;

public final class PlayerControlsBinding {
  public final ConstraintLayout root;

  public final ImageView posterImage;

  public final ConstraintLayout colorSliderA;

  /**
   * A ConstraintLayout from the first constructor or a MaterialCardView from the second.
   */
  public final ViewGroup colorSliderB;

  /**
   * An ImageView from the first constructor or a MaterialCardView from the second.
   */
  public final View contentContainer;

  public final View headerGroup;

  /**
   * The first constructor stores its LinearLayout controlsPanel here; only the second stores a
   * PlayerView, so check the type before casting.
   */
  public final ViewGroup playerView;

  /**
   * A ConstraintLayout from the first constructor or a MaterialCardView from the second.
   */
  public final ViewGroup timelinePanel;

  public final ImageView coverArt;

  public final ImageView nextButton;

  public final ImageView prevButton;

  public final ImageView playButton;

  // Only assigned by the constructor that receives it.
  public View optionalView;

  /**
   * Takes twelve arguments and leaves optionalView null; headerGroup and contentContainer receive
   * ImageViews.
   */
  public PlayerControlsBinding(
      ConstraintLayout rootView,
      ImageView posterImage,
      ConstraintLayout colorSliderA,
      ConstraintLayout colorSliderB,
      ImageView coverArt,
      ImageView nextButton,
      ImageView prevButton,
      ImageView playButton,
      ImageView contentContainer,
      ImageView headerGroup,
      LinearLayout controlsPanel,
      ConstraintLayout timelinePanel) {
    this.root = rootView;
    this.posterImage = posterImage;
    this.colorSliderA = colorSliderA;
    this.colorSliderB = colorSliderB;
    this.coverArt = coverArt;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.playButton = playButton;
    this.contentContainer = contentContainer;
    this.headerGroup = headerGroup;
    this.playerView = controlsPanel;
    this.timelinePanel = timelinePanel;
  }

  /**
   * Thirteen arguments, with optionalView as the third; argument order differs from the first
   * constructor, so match it exactly when calling.
   */
  public PlayerControlsBinding(
      ConstraintLayout rootView,
      MaterialCardView colorSliderB,
      View optionalView,
      ConstraintLayout colorSliderA,
      MaterialCardView timelinePanel,
      MaterialCardView contentContainer,
      ImageView posterImage,
      MaterialCardView headerGroup,
      ImageView coverArt,
      ImageView nextButton,
      ImageView prevButton,
      ImageView playButton,
      PlayerView playerView) {
    this.root = rootView;
    this.colorSliderB = colorSliderB;
    this.optionalView = optionalView;
    this.colorSliderA = colorSliderA;
    this.timelinePanel = timelinePanel;
    this.contentContainer = contentContainer;
    this.posterImage = posterImage;
    this.headerGroup = headerGroup;
    this.coverArt = coverArt;
    this.nextButton = nextButton;
    this.prevButton = prevButton;
    this.playButton = playButton;
    this.playerView = playerView;
  }
}
