package app.clicks2;

import ads.manager.AdManager;
import app.tasks.ExecutorRunnable;

/**
 * Posted 1000 ms after the last tile is found. It asks AdManager for an interstitial, passing an
 * ExecutorRunnable that wraps this runnable.
 */
public final class MultiDelayedExit implements Runnable {

    public final MultiChallengeActivity activity;

    public MultiDelayedExit(final MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager adManager = AdManager.getInstance();
        ExecutorRunnable callback = new ExecutorRunnable(this, 11);
        adManager.showInterstitial(this.activity, callback);
    }
}
