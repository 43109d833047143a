package messaging.topics;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Keeps the executor service only as a plain Executor, so this field exposes only execute().
 */
public final class TaskRegistry {
    public final r.b_2 tasks = new r.b_2<>();
    public final Executor executor;

    public TaskRegistry(ExecutorService executor) {
        this.executor = executor;
    }

}
