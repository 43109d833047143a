/*
 * Holds the nine views of the sticker sheet as final fields that the constructor sets once.
 * getRoot hands back rootView.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of fragment_sticker_bottom_sheet_dialog, in the order StickerBottomSheetFragment finds
 * them.
 */
public final class FragmentStickerBottomSheetDialogBinding {
  /**
   * rootView, containerLayout and emptyLayout are all ConstraintLayouts, so only argument order
   * keeps them apart.
   */
  public final ConstraintLayout rootView;

  public final ImageView back;

  /**
   * collectionsRecyclerView comes before recyclerView in the constructor, and both are
   * RecyclerViews.
   */
  public final RecyclerView collectionsRecyclerView;

  public final ConstraintLayout containerLayout;

  public final ConstraintLayout emptyLayout;

  public final FrameLayout header;

  public final RecyclerView recyclerView;

  /**
   * emptyText and textRefresh are both TextViews, passed in that order.
   */
  public final TextView emptyText;

  public final TextView textRefresh;

  public FragmentStickerBottomSheetDialogBinding(ConstraintLayout rootView, ImageView back,
      RecyclerView collectionsRecyclerView, ConstraintLayout containerLayout,
      ConstraintLayout emptyLayout, FrameLayout header, RecyclerView recyclerView,
      TextView emptyText, TextView textRefresh) {
    this.rootView = rootView;
    this.back = back;
    this.collectionsRecyclerView = collectionsRecyclerView;
    this.containerLayout = containerLayout;
    this.emptyLayout = emptyLayout;
    this.header = header;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.textRefresh = textRefresh;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
