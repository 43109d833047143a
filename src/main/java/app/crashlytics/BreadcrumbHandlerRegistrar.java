/*
 * Breadcrumb source that accepts a handler but keeps none: registering only writes a debug
 * message, and only when the FirebaseCrashlytics tag is loggable at that level.
 */
package app.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

public final class BreadcrumbHandlerRegistrar implements BreadcrumbSource {
    private static final String TAG = "FirebaseCrashlytics";

    @Override
    public final void registerBreadcrumbHandler(BreadcrumbHandler breadcrumbHandler) {
        // Level 3 is Log.DEBUG, the same level as the Log.d call below.
        if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, "Could not register handler for breadcrumbs events.", null);
        }
    }
}
