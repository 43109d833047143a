/*
 * Holds twelve views of the image customization screen in final fields, each assigned once by the
 * constructor. There is no getRoot, so callers read rootView.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.naz013.colorslider.ColorSlider;
import com.google.android.material.divider.MaterialDivider;

/**
 * The views of activity_image_customization: the image, the export ratio list, the colour sliders
 * of the padded background and the share and custom-image actions.
 */
public final class ActivityImageCustomizationBinding {
  public final ConstraintLayout rootView;

  public final ImageView back;

  /**
   * colorList and colorSliderGradient are both ColorSliders, so they are told apart only by their
   * order as constructor arguments.
   */
  public final ColorSlider colorList;

  public final ColorSlider colorSliderGradient;

  public final TextView customImage;

  public final MaterialDivider divider;

  public final RecyclerView exportList;

  /**
   * exportListLayout is a ConstraintLayout, like rootView, and the two sit in different argument
   * positions.
   */
  public final ConstraintLayout exportListLayout;

  public final ImageView image;

  /**
   * imgLayout, rlBannerHolder and shareLayout are three LinearLayouts passed in that order, so a
   * swap compiles and binds the wrong container.
   */
  public final LinearLayout imgLayout;

  public final LinearLayout rlBannerHolder;

  public final LinearLayout shareLayout;

  public ActivityImageCustomizationBinding(ConstraintLayout rootView, ImageView back,
      ColorSlider colorList, ColorSlider colorSliderGradient, TextView customImage,
      MaterialDivider divider, RecyclerView exportList, ConstraintLayout exportListLayout,
      ImageView image, LinearLayout imgLayout, LinearLayout rlBannerHolder,
      LinearLayout shareLayout) {
    this.rootView = rootView;
    this.back = back;
    this.colorList = colorList;
    this.colorSliderGradient = colorSliderGradient;
    this.customImage = customImage;
    this.divider = divider;
    this.exportList = exportList;
    this.exportListLayout = exportListLayout;
    this.image = image;
    this.imgLayout = imgLayout;
    this.rlBannerHolder = rlBannerHolder;
    this.shareLayout = shareLayout;
  }
}
