package app.dispatch;

import java.util.concurrent.Executor;

import app.callbacks.WorkStore;
import sync.TaskExecutor;

/**
 * Holds the executor, work store, result listener and task executor; all four fields are final and
 * set once.
 */
public final class CoreDependencies {

    public final Executor executor;
    public final WorkStore store;
    public final ResultListener listener;
    public final TaskExecutor registry;

    public CoreDependencies(Executor executor, WorkStore store, ResultListener listener, TaskExecutor registry) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.registry = registry;
    }
}
