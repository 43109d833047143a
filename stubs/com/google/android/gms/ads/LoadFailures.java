// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): same public names, never fills.
package com.google.android.gms.ads;

/** Delivers the stand-in's only load result, "no fill", to a registered load callback. */
public final class LoadFailures {
    private LoadFailures() {}

    public static void noFill(final AdLoadCallback<?> callback) {
        if (callback != null) {
            LoadAdError.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
