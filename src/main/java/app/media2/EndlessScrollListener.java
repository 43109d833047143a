package app.media2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the tracked position comes within visibleThreshold of the item count.
 * Pages start at 1 and advance only when onLoadMore returns true.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold;
    public int currentPage = 1;
    // The total number of items in the data set after the last load
    public int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    public boolean loading = true;
    public final RecyclerView.LayoutManager layoutManager;


    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        // Default threshold is 2. The grid managers use 2 × the span count instead, so 3 spans
        // give 6.
        this.visibleThreshold = 2;
        this.layoutManager = layoutManager;
        if (layoutManager instanceof GridLayoutManager) {
            visibleThreshold = 2 * ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            visibleThreshold = 2 * ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
    }

    public abstract boolean onLoadMore(int page);

    /**
     * The reset, load-finished and threshold checks must run in this order. dx and dy are never
     * read.
     */
    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int firstVisibleItem = 0;
        int totalItemCount;

        RecyclerView.LayoutManager layoutManager = this.layoutManager;

        totalItemCount = layoutManager.getItemCount();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            // One slot per span, and the largest slot becomes the tracked position. Seeding from
            // slot 0 keeps a negative result when every span reports one.
            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
            int max = 0;
            for (int index = 0; index < spanCount; index++) {
                if (index == 0) {
                    max = lastPositions[index];
                } else {
                    int position = lastPositions[index];
                    if (position > max) {
                        max = position;
                    }
                }
            }
            firstVisibleItem = max;
        } else if (layoutManager instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();

        } else if (layoutManager instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // If the total item count has dropped, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = 1;
            this.previousTotalItemCount = totalItemCount;
            // An emptied list waits for data; with loading false, 0 items would pass the threshold
            // check and call onLoadMore at once.
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // If it’s still loading, we check to see if the data set count has
        // changed, if so we conclude it has finished loading and update the total item count.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (firstVisibleItem + visibleThreshold) > totalItemCount) {
            // A false return leaves the page and loading unchanged, so the check repeats on the
            // next scroll event. Example: position 35 + threshold 6 > 40 items triggers a load.
            if (onLoadMore(currentPage)) {
                currentPage++;
                loading = true;
            }
        }
    }

    /**
     * onScrolled does not fire without movement. An idle list that cannot scroll further down
     * replays it with dy=1 to re-run the checks.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        //Check if any scroll is left to search more content ...
        if (newState == RecyclerView.SCROLL_STATE_IDLE
                && !recyclerView.canScrollVertically(1)) {
            //If no scroll is left reload the last one ...
            onScrolled(recyclerView, 0, 1);
        }
    }
}
