/*
 * Opens a recent file on tap by reading the entry at the bound position from the adapter's current
 * list and handing only its path to the listener.
 */
package app.adapters;

import android.view.View;

import app.entities.RecentFile;

public final class RecentOpenClickListener implements View.OnClickListener {
    public final RecentAdapter adapter;
    public final int position;

    public RecentOpenClickListener(RecentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        RecentFile item = adapter.items.get(position);
        adapter.listener.onOpenItem(item.path);
    }
}
