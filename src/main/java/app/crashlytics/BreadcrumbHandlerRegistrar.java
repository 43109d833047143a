package app.crashlytics;

import android.util.Log;

public final class BreadcrumbHandlerRegistrar implements BreadcrumbHandler {
    private static final String TAG = "FirebaseCrashlytics";

    @Override // app.crashlytics.BreadcrumbHandler
    public final void registerHandler(Breadcrumb breadcrumb) {
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(TAG, 3)) {
            Log.d(TAG, "Could not register handler for breadcrumbs events.", null);
        }
    }
}
