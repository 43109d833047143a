// Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): same public names, never fills.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {}

    public void onAdFailedToLoad(LoadAdError error) {}
}
