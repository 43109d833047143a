/*
 * Binds an already inflated frame list item: bind looks up the image child by id and casts the
 * root itself to the card, so both fields always come from the same view tree.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;

/**
 * The views of image_frame_list_item_view: the card root and the frame image inside it.
 */
public final class ImageFrameItemBinding {
  public final MaterialCardView card;

  public final ImageView image;

  public ImageFrameItemBinding(MaterialCardView card, ImageView image) {
    this.card = card;
    this.image = image;
  }

  /**
   * Throws a NullPointerException naming the missing id when the item has no image child; a root
   * that is not a MaterialCardView fails at the cast with ClassCastException instead.
   */
  public static ImageFrameItemBinding bind(View rootView) {
    ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      String missingId = rootView.getResources().getResourceName(R.id.image);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ImageFrameItemBinding((MaterialCardView) rootView, image);
  }
}
