/*
 * Keeps one gallery cell's root and its two images, set once by the constructor.
 */
package binding;

import android.widget.ImageView;

import com.zalvovel.greetings.widget.SquareLayout;

/**
 * Views of image_list_item_view: one frame of the frame gallery.
 */
public final class FrameImageBinding {
  public final SquareLayout root;

  public final ImageView image;

  /**
   * Passed after image; both are ImageViews, so swapped arguments still compile.
   */
  public final ImageView selectedGallery;

  public FrameImageBinding(SquareLayout root, ImageView image, ImageView selectedGallery) {
    this.root = root;
    this.image = image;
    this.selectedGallery = selectedGallery;
  }
}
