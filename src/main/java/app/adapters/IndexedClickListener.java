/*
 * Turns a tap on a list row into a callback chosen by an action code, using the adapter and
 * position captured at bind time.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import app.callback.DispatchListener;
import models.AppModel;

public final class IndexedClickListener implements View.OnClickListener {
    /**
     * 0 handles category taps and 1 handles collection selection.
     */
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public IndexedClickListener(RecyclerView.Adapter adapter, int position, int action
    ) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                CategoryAdapter o = (CategoryAdapter) adapter;
                final int i = position;
                // The category is looked up when tapped, so it reflects the list's contents at
                // that moment.
                final AppModel item = o.categories.get(i);
                o.listener.onCategorySelected(item);
                return;
            }
            case 1: {
                CollectionAdapter o = (CollectionAdapter) adapter;
                final int i = position;
                // The old selection is kept so both rows can be refreshed; moving from 2 to 5
                // gives the listener the path of item 5, then rebinds rows 2 and 5.
                final int previousItem = o.selectedPosition;
                o.selectedPosition = i;
                String item = o.collections.get(i).getPath();
                o.listener.onString(item);
                o.notifyItemChanged(previousItem);
                o.notifyItemChanged(o.selectedPosition);
                return;
            }
            default: {
                // No adapter builds this listener with another action.
                return;
            }
        }
    }
}
