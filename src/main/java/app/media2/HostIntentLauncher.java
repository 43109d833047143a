/*
 * Interstitial callback that starts the stored Intent from a BaseImageActivity host once
 * onComplete fires.
 */
package app.media2;

import android.content.Intent;

import ads.manager.AdActivity;
import adcallbacks.InterstitialCallback;
import app.imagecustom.BaseImageActivity;

public final class HostIntentLauncher implements InterstitialCallback {
    public final AdActivity host;
    public final Intent intent;

    public HostIntentLauncher(final BaseImageActivity host, final Intent intent) {
        // The BaseImageActivity argument is stored in an AdActivity field, so that class must be
        // an AdActivity.
        this.host = host;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        host.startActivity(intent);
    }
}
