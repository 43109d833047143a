/*
 * Interstitial callback that holds an Intent and starts it from the host AdActivity only once
 * onComplete fires, so the navigation waits until the interstitial ends.
 */
package app.media2;

import android.content.Intent;

import adcallbacks.InterstitialCallback;
import ads.manager.AdActivity;

public final class ActivityIntentLauncher implements InterstitialCallback {
    public final AdActivity host;
    public final Intent intent;

    public ActivityIntentLauncher(final AdActivity host, final Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public final void onComplete() {
        host.startActivity(intent);
    }
}
