/*
 * Handles the full-screen events of an AdMob interstitial together with the AppOpenAdManager2
 * singleton. Showing the ad sets that singleton's enabled flag to false and stores the caller's
 * completion callback in its config field. Dismissing it sets the flag back to true, runs the
 * callback and loads a new interstitial with the same ad unit id. If the ad fails to show, the
 * callback runs at once and no reload starts.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdManager;
import app.ads2.AppOpenAdManager2;

import adcallbacks.InterstitialCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final AdmobManager manager;

    public void onAdClicked() {
        super.onAdClicked();
        AppOpenAdManager2.getInstance().reportEvent("admob interstitial clicked ");
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenAdManager2.getInstance().enabled = true;
        // onComplete runs only while config is non-null, which onAdShowedFullScreenContent sets
        // up; resetting config to null afterwards keeps a second dismissal from completing again.
        if(AppOpenAdManager2.getInstance().config != null) {InterstitialCallback config = callback;
            config.onComplete();
            AppOpenAdManager2.getInstance().config = null; }
        // The used ad is dropped before the reload, so the manager holds no shown interstitial
        // while the next one loads.
        manager.interstitialAd = null;
        manager.loadInterstitial(adUnitId);
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // When showing fails, onComplete runs at once, config is left as it was and no reload
        // begins.
        InterstitialCallback config = callback;
        config.onComplete();
        manager.interstitialAd = null;
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // Storing the callback in config here is what lets the dismissal handler find it and run
        // it.
        AppOpenAdManager2.getInstance().enabled = false;
        AppOpenAdManager2.getInstance().config = callback;
        AppOpenAdManager2.getInstance().reportEvent("admob interstitial ad ");
        AdManager.getInstance();
        System.currentTimeMillis();

    }

    public final InterstitialCallback callback;

    public final String adUnitId;

    public InterstitialAdCallback(AdmobManager manager, InterstitialCallback callback, String adUnitId) {
        this.manager = manager;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
