/*
 * Holds ten views of the image-editing screen as final fields, each assigned once by the
 * constructor; no lookup happens here, so the caller supplies every view.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_image_editing: one image fitted into a box of the slot ratio.
 */
public final class ActivityImageEditingBinding {
  /**
   * root and mainLayout share the ConstraintLayout type, so swapping them in a call still compiles
   * but binds the wrong views.
   */
  public final ConstraintLayout root;

  public final AppCompatTextView apply;

  /**
   * back, camera, gallery and rotate are all ImageViews, so the argument order of the constructor
   * alone decides which field gets which view.
   */
  public final ImageView back;

  public final ImageView camera;

  public final ImageView gallery;

  public final TextView help;

  public final FrameLayout imageContainer;

  public final ConstraintLayout mainLayout;

  public final FrameLayout bannerHolder;

  public final ImageView rotate;

  public ActivityImageEditingBinding(ConstraintLayout root, AppCompatTextView apply, ImageView back, ImageView camera, ImageView gallery, TextView help, FrameLayout imageContainer, ConstraintLayout mainLayout, FrameLayout bannerHolder, ImageView rotate) {
    this.root = root;
    this.apply = apply;
    this.back = back;
    this.camera = camera;
    this.gallery = gallery;
    this.help = help;
    this.imageContainer = imageContainer;
    this.mainLayout = mainLayout;
    this.bannerHolder = bannerHolder;
    this.rotate = rotate;
  }
}
