/*
 * Binds the video progress dialog layout, whose views show progress, an animation, an exit message
 * and cancel and retry controls. inflate builds the tree with no parent, finds six views by id and
 * casts the root. It fails on the first missing id, then builds the binding through the second
 * constructor. Three constructors take different widget types for the same field names, so most
 * fields are typed as View or ViewGroup.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.library.ColorSeekBar;

import androidx.viewbinding.ViewBindings;

public final class VideoProgressDialogBinding {

  /**
   * A ConstraintLayout from the first constructor or a MaterialCardView from the other two.
   */
  public final ViewGroup rootLayout;

  public final ViewGroup progressLayout;

  public final View animationView;

  public final View cancelButton;

  /**
   * A SeekBar, ProgressBar or ImageView depending on the constructor; check the type before
   * calling progress methods.
   */
  public final View progressBar;

  /**
   * A SeekBar, MaterialButton or FrameLayout depending on the constructor.
   */
  public final View tryAgainButton;

  public final TextView exitMessage;

  public final TextView progressText;

  /**
   * Takes a ColorSeekBar and two SeekBars; inflate does not use this constructor.
   */
  public VideoProgressDialogBinding(
      ConstraintLayout rootLayout,
      ConstraintLayout progressLayout,
      ColorSeekBar animationView,
      ConstraintLayout cancelButton,
      SeekBar progressBar,
      SeekBar tryAgainButton,
      TextView exitMessage,
      TextView progressText) {
    this.rootLayout = rootLayout;
    this.progressLayout = progressLayout;
    this.animationView = animationView;
    this.cancelButton = cancelButton;
    this.progressBar = progressBar;
    this.tryAgainButton = tryAgainButton;
    this.exitMessage = exitMessage;
    this.progressText = progressText;
  }

  /**
   * The constructor inflate calls. Its parameter order, not the field names, decides which field
   * gets each view.
   */
  public VideoProgressDialogBinding(
      ConstraintLayout progressLayout,
      LottieAnimationView animationView,
      ConstraintLayout cancelButton,
      MaterialCardView rootLayout,
      TextView exitMessage,
      ProgressBar progressBar,
      TextView progressText,
      MaterialButton tryAgainButton) {
    this.progressLayout = progressLayout;
    this.animationView = animationView;
    this.cancelButton = cancelButton;
    this.rootLayout = rootLayout;
    this.exitMessage = exitMessage;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.tryAgainButton = tryAgainButton;
  }

  /**
   * Stores a LinearLayout in animationView, an ImageView in progressBar and a FrameLayout in
   * tryAgainButton; inflate does not use it.
   */
  public VideoProgressDialogBinding(
      MaterialCardView rootLayout,
      LinearLayout animationView,
      TextView exitMessage,
      ImageView progressBar,
      MaterialCardView progressLayout,
      TextView progressText,
      TextView cancelButton,
      FrameLayout tryAgainButton) {
    this.rootLayout = rootLayout;
    this.animationView = animationView;
    this.exitMessage = exitMessage;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.progressText = progressText;
    this.cancelButton = cancelButton;
    this.tryAgainButton = tryAgainButton;
  }

  public static VideoProgressDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout_ attributes are not resolved
    // against a parent; the caller must add the returned root itself.
    View rootView = inflater.inflate(R.layout.video_progress_dialog, null, false);
    int id;
    missingId:
    {
      id = R.id.animation;
      LottieAnimationView animationView =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing animation view is reported first, but a root of
      // the wrong type throws ClassCastException here, before cancel and the later ids are
      // checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cancel;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.exit_message;
      TextView exitMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitMessage == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.try_again;
      MaterialButton tryAgainButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new VideoProgressDialogBinding(
          constraintLayout,
          animationView,
          constraintLayout,
          cardView,
          exitMessage,
          progressBar,
          progressText,
          tryAgainButton);
    }
    // id holds the lookup that failed; for example, if animation, cancel and exit_message are
    // found but progress_bar is not, the message names progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
