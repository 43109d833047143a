/*
 * Stores ten views of the collage sheet in final fields set once by the constructor. No getRoot is
 * given, so callers read root directly.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of image_frame_bottom_sheet: collage collections and templates.
 */
public final class ImageFrameBottomSheetBinding {
  /**
   * root, containerLayout and emptyLayout are all ConstraintLayouts, passed in that order.
   */
  public final ConstraintLayout root;

  public final ImageView back;

  /**
   * collectionList precedes list; both are RecyclerViews.
   */
  public final RecyclerView collectionList;

  public final ConstraintLayout containerLayout;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView list;

  /**
   * textEmpty, textRefresh and title are three TextViews, and their order in the call decides
   * which is which.
   */
  public final TextView textEmpty;

  public final TextView textRefresh;

  public final TextView title;

  public final FrameLayout toolbar;

  public ImageFrameBottomSheetBinding(ConstraintLayout root, ImageView back, RecyclerView collectionList, ConstraintLayout containerLayout, ConstraintLayout emptyLayout, RecyclerView list, TextView textEmpty, TextView textRefresh, TextView title, FrameLayout toolbar) {
    this.root = root;
    this.back = back;
    this.collectionList = collectionList;
    this.containerLayout = containerLayout;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.textEmpty = textEmpty;
    this.textRefresh = textRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }
}
