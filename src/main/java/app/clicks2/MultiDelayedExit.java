package app.clicks2;

import ads.manager.AdManager;
import adcallbacks.InterstitialCallback;

/**
 * Posted 1000 ms after the last tile is found. It asks AdManager for an interstitial and leaves the
 * challenge once the ad is over.
 */
public final class MultiDelayedExit implements Runnable {

    public final MultiChallengeActivity activity;

    public MultiDelayedExit(final MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager adManager = AdManager.getInstance();
        InterstitialCallback callback = this.activity::onBackPressed;
        adManager.showInterstitial(this.activity, callback);
    }
}
