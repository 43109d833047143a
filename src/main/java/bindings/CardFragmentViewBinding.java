package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of card_fragment_view, the frame picker of QuotesSelectorActivity: toolbar with back
 * button, the collection row, the frame list and its empty state.
 */
public final class CardFragmentViewBinding {
  public final SwipeRefreshLayout root;

  public final ImageView back;

  public final RecyclerView collectionList;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView list;

  public final SwipeRefreshLayout swipeRefresh;

  public final LinearLayout toolbar;

  public CardFragmentViewBinding(SwipeRefreshLayout root, ImageView back,
      RecyclerView collectionList, ConstraintLayout emptyLayout, RecyclerView list,
      SwipeRefreshLayout swipeRefresh, LinearLayout toolbar) {
    this.root = root;
    this.back = back;
    this.collectionList = collectionList;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  public SwipeRefreshLayout getRoot() {
    return root;
  }
}
