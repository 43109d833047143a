/*
 * Binds a thumbnail item with two cards, each with an icon and a rounded thumbnail. bind looks up
 * seven views in a fixed order and fails on the first missing one. It then checks the root's type
 * and builds the binding through the first constructor. The second constructor stores text views
 * and a FrameLayout under the same field names, so fields are typed broadly.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvovel.greetings.R;

import androidx.viewbinding.ViewBindings;

public final class ThumbnailItemBinding {
  public final MaterialCardView layoutOne;

  /**
   * Any View from bind, since center is not cast, or a TextView from the second constructor.
   */
  public final View centerView;

  public final ImageView iconView;

  public final MaterialCardView layoutTwo;

  /**
   * An ImageView (text2) when built by bind, or a TextView from the second constructor.
   */
  public final View iconTwo;

  /**
   * A RoundedImageView when built by bind, or a TextView from the second constructor.
   */
  public final View thumbOne;

  public final View thumbTwo;

  /**
   * The constructor bind uses; the argument order matches the lookup order in bind.
   */
  public ThumbnailItemBinding(
      View centerView,
      MaterialCardView layoutOne,
      MaterialCardView layoutTwo,
      ImageView iconView,
      ImageView iconTwo,
      RoundedImageView thumbOne,
      RoundedImageView thumbTwo) {
    this.centerView = centerView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.iconView = iconView;
    this.iconTwo = iconTwo;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
  }

  /**
   * Stores TextViews in centerView, iconTwo and thumbOne, and a FrameLayout in thumbTwo; bind does
   * not use this constructor.
   */
  public ThumbnailItemBinding(
      MaterialCardView layoutOne,
      TextView centerView,
      ImageView iconView,
      MaterialCardView layoutTwo,
      TextView iconTwo,
      TextView thumbOne,
      FrameLayout thumbTwo) {
    this.layoutOne = layoutOne;
    this.centerView = centerView;
    this.iconView = iconView;
    this.layoutTwo = layoutTwo;
    this.iconTwo = iconTwo;
    this.thumbOne = thumbOne;
    this.thumbTwo = thumbTwo;
  }

  public static ThumbnailItemBinding bind(View rootView) {
    int id;
    missingId:
    {
      // All ids come from com.zalvovel.greetings.R, center and text2 through the imported R;
      // the first one missing is reported by name. Moving an id to another R
      // changes the lookup.
      id = R.id.center;
      // center is kept as a plain View with no cast, so any widget type at that id is accepted.
      View centerView = ViewBindings.findChildViewById(rootView, id);
      if (centerView == null) {
        break missingId;
      }

      id = com.zalvovel.greetings.R.id.layout1;
      MaterialCardView layoutOne = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = com.zalvovel.greetings.R.id.layout2;
      MaterialCardView layoutTwo = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = com.zalvovel.greetings.R.id.text1;
      // text1 is cast to ImageView; a different widget at that id throws ClassCastException rather
      // than the missing-view error.
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text2;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = com.zalvovel.greetings.R.id.thumb1;
      RoundedImageView thumbOne = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbOne == null) {
        break missingId;
      }

      id = com.zalvovel.greetings.R.id.thumb2;
      RoundedImageView thumbTwo = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbTwo == null) {
        break missingId;
      }

      // Fails fast when the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The binding keeps only the seven looked-up views; no root reference is passed on.
      return new ThumbnailItemBinding(
          centerView, layoutOne, layoutTwo, iconView, iconTwo, thumbOne, thumbTwo);
    }
    // Reached only through a break, with id set to the lookup that failed; for example, layout2 is
    // named when center and layout1 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
