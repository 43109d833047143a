/*
 * Holds six views of the template list, set once by the constructor.
 */
package binding;

import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of image_frame_list_fragment: the collage template list.
 */
public final class ImageFrameListBinding {
  /**
   * There is no root field here, so callers keep the root view themselves.
   */
  public final RecyclerView collectionList;

  public final ConstraintLayout emptyLayout;

  /**
   * collectionList and list are both RecyclerViews; the first constructor argument goes to
   * collectionList.
   */
  public final RecyclerView list;

  public final SwipeRefreshLayout swiperefresh;

  public final CheckBox testMode;

  public final TextView emptyIcon;

  public ImageFrameListBinding(RecyclerView collectionList, ConstraintLayout emptyLayout, RecyclerView list, SwipeRefreshLayout swiperefresh, CheckBox testMode, TextView emptyIcon) {
    this.collectionList = collectionList;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.swiperefresh = swiperefresh;
    this.testMode = testMode;
    this.emptyIcon = emptyIcon;
  }
}
