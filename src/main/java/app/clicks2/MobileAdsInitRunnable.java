package app.clicks2;

import ads.manager.AdManager;
import callbacks.ExecutorRunnable;

/**
 * Shows an interstitial ad through the AdManager.
 */
public final class MobileAdsInitRunnable implements Runnable {
    public final ChallengeActivity owner;

    public MobileAdsInitRunnable(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // This runnable is handed to ExecutorRunnable with action 10, and the activity hosts the
        // ad.
        AdManager.getInstance().showInterstitial(this.owner, new ExecutorRunnable(this, 10));
    }
}
