/*
 * Dismiss callback whose onDismissed does nothing.
 */
package ads.manager;

import app.ads2.AppOpenAdManager2;

public final class NoOpAdCallback implements AppOpenAdManager2.DismissCallback {
    @Override
    public final void onDismissed() {
    }
}
