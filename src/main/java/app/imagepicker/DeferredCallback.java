/*
 * Runnable that calls trigger() on its item view holder's controller unless it was created as
 * cancelled. ready is always true, so cancelled alone decides.
 */
package app.imagepicker;

import runtime.Preconditions;

public final class DeferredCallback implements Runnable {
    public final boolean ready;
    public final boolean cancelled;
    public final ItemAdapter.ItemViewHolder owner;

    public DeferredCallback(boolean cancelled, ItemAdapter.ItemViewHolder itemViewHolder) {
        this.ready = true;
        this.cancelled = cancelled;
        this.owner = itemViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ItemAdapter.ItemViewHolder holder = this.owner;
        Preconditions.checkNotNull(holder, "this$0");
        if (this.ready && !this.cancelled) {
            holder.controller.trigger();
        }
    }
}
