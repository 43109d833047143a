package app.clicks2;

import ads.manager.AdManager;

/**
 * Posted 1000 ms after the challenge is won: shows an interstitial ad through the AdManager,
 * then leaves the challenge.
 */
public final class MobileAdsInitRunnable implements Runnable {
    public final ChallengeActivity owner;

    public MobileAdsInitRunnable(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The activity hosts the ad and is left once the ad is over.
        AdManager.getInstance().showInterstitial(this.owner, this.owner::onBackPressed);
    }
}
