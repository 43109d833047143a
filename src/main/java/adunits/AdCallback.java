package adunits;

import com.google.android.gms.ads.AdRequest;

import ads.manager.AdConfig;

/**
 * The ad unit ids of every format, with the settings and request options that the ad manager
 * applies once the ads SDK has started (AdmobInitListener).
 */
public final class AdCallback {
    public String interstitialId;
    public String nativeId;
    public String bannerId;
    public String rewardedId;
    public String rewardedInterstitialId;
    public String appOpenId;
    public AdConfig settings;
    public AdRequest adOptions;
}
