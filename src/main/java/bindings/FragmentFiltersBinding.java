/*
 * Holds the fourteen views of the filter screen as final fields that the constructor fills once.
 * Nothing is looked up or checked here, so whoever builds it must pass views already found in the
 * inflated layout, and each field keeps exactly what it was given, null included.
 */
package bindings;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.widget.CarouselRecyclerview;
import com.zalvovel.greetings.widget.TouchImageView;

/**
 * The views of filter_selection_fragment: the picked image under a frame overlay (imageSave holds
 * both and is what save and share capture), the frame carousel, the pick hint and the actions.
 */
public final class FragmentFiltersBinding {
  /**
   * The layout's outermost view; there is no getRoot accessor, so callers read this field
   * directly.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout btnCollection;

  public final MaterialCardView btnGallery;

  public final MaterialCardView customBtn;

  public final ImageView dwnImage;

  public final ImageView filterImage;

  public final CarouselRecyclerview filterList;

  public final ConstraintLayout hintLayout;

  public final ConstraintLayout imageContainer;

  public final ConstraintLayout imageSave;

  public final TouchImageView mainImage;

  public final ImageView shareImage;

  public final ImageView tap1;

  public final ImageView tap2;

  /**
   * Arguments are matched by position only, and many share a type (five ConstraintLayouts, five
   * ImageViews, two MaterialCardViews), so a swapped pair still compiles but binds the wrong view.
   */
  public FragmentFiltersBinding(ConstraintLayout root, ConstraintLayout btnCollection,
      MaterialCardView btnGallery, MaterialCardView customBtn, ImageView dwnImage,
      ImageView filterImage, CarouselRecyclerview filterList, ConstraintLayout hintLayout,
      ConstraintLayout imageContainer, ConstraintLayout imageSave, TouchImageView mainImage,
      ImageView shareImage, ImageView tap1, ImageView tap2) {
    this.root = root;
    this.btnCollection = btnCollection;
    this.btnGallery = btnGallery;
    this.customBtn = customBtn;
    this.dwnImage = dwnImage;
    this.filterImage = filterImage;
    this.filterList = filterList;
    this.hintLayout = hintLayout;
    this.imageContainer = imageContainer;
    this.imageSave = imageSave;
    this.mainImage = mainImage;
    this.shareImage = shareImage;
    this.tap1 = tap1;
    this.tap2 = tap2;
  }
}
