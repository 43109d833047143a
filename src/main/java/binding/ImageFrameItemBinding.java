/*
 * Wraps one template card and its image, found by id inside the item view.
 */
package binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalvovel.greetings.R;

/**
 * Views of image_frame_list_item_view: a card holding one template image.
 */
public final class ImageFrameItemBinding {
  public final MaterialCardView card;

  public final RoundedImageView image;

  /**
   * Private, so bind is the only way to get an instance.
   */
  private ImageFrameItemBinding(MaterialCardView card, RoundedImageView image) {
    this.card = card;
    this.image = image;
  }

  public static ImageFrameItemBinding bind(View view) {
    // findViewById yields null for a missing id, so a layout without R.id.card or R.id.image gives
    // a null field instead of an error.
    return new ImageFrameItemBinding((MaterialCardView) view.findViewById(R.id.card), (RoundedImageView) view.findViewById(R.id.image));
  }
}
