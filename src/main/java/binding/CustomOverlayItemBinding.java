/*
 * Holds view references for overlay item layouts with different structures. Each field is a plain
 * View, so four constructors with different widget types can share one set of names. The
 * constructors only assign fields; none looks views up or checks for null. getRoot returns the
 * root passed to whichever constructor ran. Callers must know which constructor built an instance
 * before casting a field to a concrete widget.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.naz013.colorslider.ColorSlider;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.divider.MaterialDivider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.player.autoplayer.AutoPlayer;
import com.zalvovel.greetings.imagePicker.util.SquareImageView;

public final class CustomOverlayItemBinding {
  public final ConstraintLayout root;

  /**
   * Holds an ImageView from the first three constructors and a TextView from the fourth, so check
   * the type before casting.
   */
  public final View image;

  public final View colorSliderA;

  public final View colorSliderB;

  public final View titleView;

  public final View divider;

  public final View list;

  public final View container;

  public final View preview;

  public final View panelA;

  public final View panelB;

  public final View panelC;

  // Only assigned by the constructor that receives it.
  public View optionalView;

  /**
   * Color picker form: two ColorSlider views, a RecyclerView list and three LinearLayout panels.
   */
  public CustomOverlayItemBinding(
      ConstraintLayout rootView,
      ImageView image,
      ColorSlider colorSliderA,
      ColorSlider colorSliderB,
      TextView titleView,
      MaterialDivider divider,
      RecyclerView list,
      ConstraintLayout container,
      ImageView preview,
      LinearLayout panelA,
      LinearLayout panelB,
      LinearLayout panelC) {
    this.root = rootView;
    this.image = image;
    this.colorSliderA = colorSliderA;
    this.colorSliderB = colorSliderB;
    this.titleView = titleView;
    this.divider = divider;
    this.list = list;
    this.container = container;
    this.preview = preview;
    this.panelA = panelA;
    this.panelB = panelB;
    this.panelC = panelC;
  }

  /**
   * Takes thirteen arguments, the most of any constructor here. panelC gets a PlayerView, panelB a
   * FrameLayout and colorSliderA a MaterialCardView.
   */
  public CustomOverlayItemBinding(
      ConstraintLayout rootView,
      ConstraintLayout container,
      View optionalView,
      MaterialCardView colorSliderA,
      ImageView image,
      ImageView preview,
      ImageView colorSliderB,
      ImageView titleView,
      ImageView divider,
      LinearLayout panelA,
      ImageView list,
      FrameLayout panelB,
      PlayerView panelC) {
    this.root = rootView;
    this.container = container;
    this.optionalView = optionalView;
    this.colorSliderA = colorSliderA;
    this.image = image;
    this.preview = preview;
    this.colorSliderB = colorSliderB;
    this.titleView = titleView;
    this.divider = divider;
    this.panelA = panelA;
    this.list = list;
    this.panelB = panelB;
    this.panelC = panelC;
  }

  /**
   * colorSliderB holds an AutoPlayer and divider a SpinKitView here, so the field names do not
   * describe these widgets; go by the argument types.
   */
  public CustomOverlayItemBinding(
      ConstraintLayout rootView,
      MaterialCardView preview,
      MaterialCardView colorSliderA,
      AutoPlayer colorSliderB,
      ImageView image,
      SpinKitView divider,
      MaterialCardView list,
      TextView titleView,
      TextView panelA,
      RoundedImageView panelB,
      ConstraintLayout container,
      TextView panelC) {
    this.root = rootView;
    this.preview = preview;
    this.colorSliderA = colorSliderA;
    this.colorSliderB = colorSliderB;
    this.image = image;
    this.divider = divider;
    this.list = list;
    this.titleView = titleView;
    this.panelA = panelA;
    this.panelB = panelB;
    this.container = container;
    this.panelC = panelC;
  }

  /**
   * container, colorSliderA and list each hold a SquareImageView, and panelA, panelB, panelC and
   * colorSliderB hold LinearLayouts.
   */
  public CustomOverlayItemBinding(
      ConstraintLayout rootView,
      SquareImageView container,
      LinearLayout panelA,
      TextView titleView,
      LinearLayout panelB,
      TextView image,
      LinearLayout panelC,
      TextView preview,
      SquareImageView colorSliderA,
      LinearLayout colorSliderB,
      TextView divider,
      SquareImageView list) {
    this.root = rootView;
    this.container = container;
    this.panelA = panelA;
    this.titleView = titleView;
    this.panelB = panelB;
    this.image = image;
    this.panelC = panelC;
    this.preview = preview;
    this.colorSliderA = colorSliderA;
    this.colorSliderB = colorSliderB;
    this.divider = divider;
    this.list = list;
  }

  /**
   * Returns the root given at construction; the field is final, so it never changes for an
   * instance.
   */
  public ConstraintLayout getRoot() {
    return root;
  }
}
