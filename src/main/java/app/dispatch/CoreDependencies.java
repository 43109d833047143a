/*
 * Bundles an executor, an event store, a result listener and a synchronization guard so they
 * travel as one immutable object; it contains no logic of its own.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class CoreDependencies {

    public final Executor executor;
    public final EventStore store;
    public final ResultListener listener;
    public final SynchronizationGuard registry;

    public CoreDependencies(Executor executor, EventStore store, ResultListener listener, SynchronizationGuard registry) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.registry = registry;
    }
}
