package logging;

import android.view.View;

/**
 * The log line and the view lookup that the list adapters and screens call under this name: both
 * go the way of {@link Logger2}.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static View findChildViewById(View rootView, int id) {
        return Logger2.findChildViewById(rootView, id);
    }
}
