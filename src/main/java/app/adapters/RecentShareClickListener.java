/*
 * Shares a recent file on tap by fetching the entry at the bound position from the adapter's
 * current list and passing the whole entry to the listener.
 */
package app.adapters;

import android.view.View;

import app.entities.RecentFile;

public final class RecentShareClickListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    public RecentShareClickListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RecentFile item = adapter.items.get(position);
        adapter.listener.onShareItem(item);
    }
}
