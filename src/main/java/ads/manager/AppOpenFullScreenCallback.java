/*
 * Handles the end of an app-open ad. On dismissal or on a failure to show, it clears the manager's
 * cached ad and its showing flag, then tells the dismiss callback.
 */
package ads.manager;

import android.util.Log;

import app.ads2.AppOpenAdManager2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.zalvovel.smhubadmob.ads.AppOpenAdManager;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final AppOpenAdManager2.DismissCallback callback;

    @Override
    public final void onAdDismissedFullScreenContent() {
        // The cached ad and flag are cleared before the callback runs, so the callback sees a
        // manager that is ready to load again.
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        callback.onDismissed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenAdManager appOpenAdManager = this.manager;
        appOpenAdManager.appOpenAd = null;
        appOpenAdManager.showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        callback.onDismissed();
    }

    /**
     * The constructor accepts only NoOpAdCallback, so in practice onDismissed does nothing.
     */
    public AppOpenFullScreenCallback(AppOpenAdManager manager, NoOpAdCallback dismissCallback) {
        super();
        this.manager = manager;
        this.callback = dismissCallback;
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
