/*
 * As one guarded unit of work, marks a batch of event ids as processed and sets the target's next
 * call time to the manager clock's current time plus delay.
 */
package app.dispatch;

import app.callbacks.WorkStore;
import sync.TaskExecutor;
import transport.TransportTarget;

public final class ScheduleWorkCallback implements TaskExecutor.TaskExecutorListener
{
    public final UploadManager manager;
    public final Iterable ids;
    public final TransportTarget workSpec;

    public final long delay;

    public ScheduleWorkCallback(UploadManager manager, Iterable ids, TransportTarget workSpec, long delay) {
        this.manager = manager;
        this.ids = ids;
        this.workSpec = workSpec;
        this.delay = delay;
    }

    @Override
    public Object execute() {
        UploadManager context = manager;
        WorkStore workStore = context.store;
        workStore.markProcessed(ids);
        // For example, a clock time of 1000 and a delay of 500 give a next call time of 1500.
        long timeMillis = context.clock.getTime() + delay;
        workStore.setNextCallTime(timeMillis, workSpec);
        return null;
    }
}
