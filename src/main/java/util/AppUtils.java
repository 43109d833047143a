package util;

import android.view.View;

import logging.Logger2;

/**
 * The log line and the view lookup that the hand-written bindings and tabs call under this name.
 */
public final class AppUtils {
    private AppUtils() {
    }

    public static void log(String message) {
        Logger2.log(message);
    }

    public static View findChildViewById(View rootView, int id) {
        return Logger2.findChildViewById(rootView, id);
    }
}
