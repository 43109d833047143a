package adcallbacks;

/**
 * The action that runs once an interstitial is over: after it closed, failed to show, or at once
 * when none was ready. AppOpenAdManager2.config holds it while the ad is on screen.
 */
public interface InterstitialCallback {
    void onComplete();
}
