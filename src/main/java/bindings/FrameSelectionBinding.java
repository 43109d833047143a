package bindings;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of frame_selection_fragment: the frame collections row, the frames of the selected
 * collection and the banner holder.
 */
public final class FrameSelectionBinding {
  public final ConstraintLayout root;

  public final RecyclerView collectionList;

  public final RecyclerView list;

  public final LinearLayout rlBannerHolder;

  public FrameSelectionBinding(ConstraintLayout root, RecyclerView collectionList,
      RecyclerView list, LinearLayout rlBannerHolder) {
    this.root = root;
    this.collectionList = collectionList;
    this.list = list;
    this.rlBannerHolder = rlBannerHolder;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
