/*
 * Serves one of two callbacks, depending on which constructor built it. With a ConfigFetchHandler
 * and a map, it is a Task continuation that delegates to the handler's b method. With a Dispatcher
 * and a TransportContext, it is a TaskExecutor unit of work that schedules the context's next
 * call. Each method casts owner and data to its own constructor's types.
 */
package app.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.HashMap;
import java.util.Map;

import sync.TaskExecutor;
import transport.TransportContext;

public final class FetchContinuation implements
        TaskExecutor.TaskExecutorListener,
        Continuation {

    public final Object owner;
    public final long delayMillis;
    public final Object data;

    public FetchContinuation(ConfigFetchHandler owner, long delayMillis, HashMap data) {
        this.owner = owner;
        this.delayMillis = delayMillis;
        this.data = data;
    }

    /**
     * Parameter order differs from the other constructor, with data before delayMillis.
     */
    public FetchContinuation(Dispatcher owner, TransportContext data, long delayMillis) {
        this.owner = owner;
        this.data = data;
        this.delayMillis = delayMillis;
    }

    @Override
    public Object execute() {
        Dispatcher dispatcher = (Dispatcher) owner;
        TransportContext transportContext = (TransportContext) data;
        // Next call time is the dispatcher clock's time plus the delay: 1000 plus 30000 gives
        // 31000.
        long time = dispatcher.clock.getTime() + delayMillis;
        dispatcher.store.setNextCallTime(time, transportContext);
        return null;
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler handler = (ConfigFetchHandler) owner;
        Map map = (Map) data;
        int[] k = ConfigFetchHandler.k;
        return handler.b(delayMillis, task, map);
    }
}
