package logging;

import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The app's debug log: one tag for every message.
 */
public final class Logger2 {
    public static final String TAG = "greetings";

    private Logger2() {
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * Logs the prefix built by the caller followed by the error's message, with its stack trace.
     */
    public static void logError(Throwable error, StringBuilder prefix) {
        Log.e(TAG, prefix.append(error.getMessage()).toString(), error);
    }

    /**
     * Appends value to the message built by the caller and logs the whole line.
     */
    public static void appendAndLog(StringBuilder message, Object value) {
        log(message.append(value).toString());
    }

    /**
     * The view with the given id inside rootView, or null: what the hand-written bindings look up.
     */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
