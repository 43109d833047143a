/*
 * Wraps twenty views of the edit screen in final fields that the constructor fills from its
 * arguments in one pass; getRoot exposes rootView. Nothing is looked up here, so every view must
 * be found by the caller first.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Views of activity_edit_image, in the order FrameEditImageActivity passes them.
 */
public final class EditImageBinding {
  /**
   * getRoot returns this field, not mainFrameLayout, even though both are ConstraintLayouts.
   */
  public final ConstraintLayout rootView;

  public final ImageView binImage;

  public final TextView binText;

  public final FrameLayout delteImageIv;

  public final AppCompatTextView downloadTv;

  public final ImageView editImageRecycleBin;

  /**
   * A ConstraintLayout Group passes its visibility to every view it references, so editLayoutGroup
   * and group2 show or hide their views together.
   */
  public final Group editLayoutGroup;

  public final Group group2;

  public final ImageView imgClose;

  /**
   * loaderImageEdit is the shimmer container, while shimmerEditImageLayout is a separate
   * LinearLayout.
   */
  public final ShimmerFrameLayout loaderImageEdit;

  public final PhotoEditorView photoEditorView;

  public final FrameLayout popupFramelayout;

  public final TextView removeLogoEditImageBt;

  public final ConstraintLayout mainFrameLayout;

  /**
   * rvConstraintTools and rvFilterView are both RecyclerViews, so their argument order must match
   * the fields.
   */
  public final RecyclerView rvConstraintTools;

  public final RecyclerView rvFilterView;

  public final AppCompatTextView shareTv;

  public final LinearLayout shimmerEditImageLayout;

  public final TextView txtCurrentTool;

  public final ImageView watermarkTextview;

  /**
   * Many parameters share a type (TextViews, ImageViews, FrameLayouts, RecyclerViews,
   * AppCompatTextViews), so a reordered call still compiles but binds views to the wrong fields.
   */
  public EditImageBinding(ConstraintLayout rootView, ImageView binImage, TextView binText,
      FrameLayout delteImageIv, AppCompatTextView downloadTv, ImageView editImageRecycleBin,
      Group editLayoutGroup, Group group2, ImageView imgClose, ShimmerFrameLayout loaderImageEdit,
      PhotoEditorView photoEditorView, FrameLayout popupFramelayout, TextView removeLogoEditImageBt,
      ConstraintLayout mainFrameLayout, RecyclerView rvConstraintTools, RecyclerView rvFilterView,
      AppCompatTextView shareTv, LinearLayout shimmerEditImageLayout, TextView txtCurrentTool,
      ImageView watermarkTextview) {
    this.rootView = rootView;
    this.binImage = binImage;
    this.binText = binText;
    this.delteImageIv = delteImageIv;
    this.downloadTv = downloadTv;
    this.editImageRecycleBin = editImageRecycleBin;
    this.editLayoutGroup = editLayoutGroup;
    this.group2 = group2;
    this.imgClose = imgClose;
    this.loaderImageEdit = loaderImageEdit;
    this.photoEditorView = photoEditorView;
    this.popupFramelayout = popupFramelayout;
    this.removeLogoEditImageBt = removeLogoEditImageBt;
    this.mainFrameLayout = mainFrameLayout;
    this.rvConstraintTools = rvConstraintTools;
    this.rvFilterView = rvFilterView;
    this.shareTv = shareTv;
    this.shimmerEditImageLayout = shimmerEditImageLayout;
    this.txtCurrentTool = txtCurrentTool;
    this.watermarkTextview = watermarkTextview;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
