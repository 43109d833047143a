package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of activity_image_show: the back button and the image shown.
 */
public final class ActivityImageShowBinding {
  public final LinearLayout root;

  public final ImageView back;

  public final ImageView imageView;

  public ActivityImageShowBinding(LinearLayout root, ImageView back, ImageView imageView) {
    this.root = root;
    this.back = back;
    this.imageView = imageView;
  }
}
