package logging;

import android.util.Log;
import android.view.View;

/**
 * Debug lines under {@link Logger2}'s tag: a message, or a prefix the caller built followed by a value.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String message) {
        Logger2.log(message);
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static void log(CharSequence prefix, Object value) {
        Logger2.log(prefix.toString() + value);
    }

    public static void e(CharSequence prefix, Object value) {
        Log.e(Logger2.TAG, prefix.toString() + value);
    }

    public static View findChildViewById(View rootView, int id) {
        return Logger2.findChildViewById(rootView, id);
    }
}
