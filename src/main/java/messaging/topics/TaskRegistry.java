/*
 * Holds a task map, created empty, and the executor passed in, stored under the narrower Executor
 * type.
 */
package messaging.topics;

import androidx.collection.ArrayMap;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class TaskRegistry {
    public final ArrayMap tasks = new ArrayMap<>();
    public final Executor executor;

    public TaskRegistry(ExecutorService executor) {
        this.executor = executor;
    }

}
