package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.manager.AdController;
import app.ads2.AppOpenAdManager2;

import callbacks.AdConfig;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final AdManager manager;

    public void onAdClicked() {
        super.onAdClicked();
        AppOpenAdManager2.getInstance().reportEvent("admob interstitial clicked ");
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Runs after a successful show; app-open ads are enabled again.
        AppOpenAdManager2.getInstance().enabled = true;
        // Closes at most once: the saved config is cleared after onAdClosed runs.
        if(AppOpenAdManager2.getInstance().config != null) {AdConfig config = callback;
            config.onAdClosed();
            AppOpenAdManager2.getInstance().config = null; }
        // Replace the shown ad, reusing the same ad unit id.
        manager.interstitialAd = null;
        manager.loadInterstitial(adUnitId);
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
        // The caller is still told the ad closed so its flow goes on; nothing is reloaded.
        AdConfig config = callback;
        config.onAdClosed();
        manager.interstitialAd = null;
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        // App-open ads stay off while this ad is on screen.
        AppOpenAdManager2.getInstance().enabled = false;
        AppOpenAdManager2.getInstance().config = callback;
        AppOpenAdManager2.getInstance().reportEvent("admob interstitial ad ");
        AdController.getInstance();
        System.currentTimeMillis();

    }

    public final AdConfig callback;

    public final String adUnitId;

    public InterstitialAdCallback(AdManager manager, AdConfig callback, String adUnitId) {
        this.manager = manager;
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
