/*
 * Singleton that holds the ad unit ids and routes interstitial, rewarded and banner requests to
 * the AdmobManager singleton. Each show call uses an already loaded ad if there is one. If not, it
 * completes or fails the callback at once and starts a load for next time, so callers never wait
 * for a network load.
 */
package ads.manager;

import android.util.Log;
import android.view.ViewGroup;

import adcallbacks.InterstitialCallback;
import adcallbacks.RewardCallback;

import adunits.AdCallback;

import app.ads.AdmobManager;
import app.ads.InterstitialAdCallback;
import app.callbacks.CallbackHandler;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import logging.Logger2;

import app.ads.RewardListener;
import app.ads.RewardedAdDismissCallback;
import app.ads.RewardedAdReloadCallback;

public final class AdManager {
    public static AdManager instance;
    public final AdConfig config;
    public final boolean enabled;
    public AdCallback adIds;

    /**
     * enabled is fixed to true here, and the ids are set once for the lifetime of the singleton.
     */
    public AdManager() {
        this.adIds = new AdCallback();
        this.config = new AdConfig();
        this.enabled = true;
        AdCallback ids = this.adIds;
        ids.interstitialId = "ca-app-pub-3940256099942544/1033173712";
        ids.nativeId = "ca-app-pub-3940256099942544/2247696110";
        ids.bannerId = "ca-app-pub-3940256099942544/6300978111";
        ids.rewardedId = "ca-app-pub-3940256099942544/5224354917";
        ids.rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379";
        ids.appOpenId = "ca-app-pub-3940256099942544/3419835294";
    }

    /**
     * Starts a load only for the rewarded formats that have no ad cached, so repeated calls don't
     * stack up requests.
     */
    public static void preloadAds(AdActivity activity) {
        AdmobManager admobManager = AdmobManager.getInstance();
        if (admobManager.rewardedAd == null) {
            admobManager.loadRewardedAd(activity);
        }
        if (admobManager.rewardedInterstitialAd == null) {
            admobManager.loadRewardedInterstitial(activity);
        }
    }

    /**
     * With no loaded ad, the callback completes at once and a load starts unless one is already
     * running, so the next call can show an ad.
     */
    public final void showInterstitial(AdActivity activity, InterstitialCallback callback) {
        String id;
        if (!enabled) {
            callback.onComplete();
            return;
        }
        AdmobManager admobManager = AdmobManager.getInstance();
        id = adIds.interstitialId;
        Log.d("status", "admob request Interstitial");
        InterstitialAd interstitialAd = admobManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new InterstitialAdCallback(admobManager, callback, id));
            interstitialAd.show(activity);
        } else {
            callback.onComplete();
            if (!admobManager.interstitialLoading) {
                admobManager.loadInterstitial(id);
            }
        }
    }

    /**
     * Prefers a rewarded ad, then a rewarded interstitial. With neither loaded, it reports failure
     * and reloads the rewarded interstitial. When no rewarded ad was loaded, it also requests one.
     */
    public final void showRewarded(AdActivity activity, RewardCallback callback) {
        if (!enabled) {
            callback.onRewardFailed();
        } else {
            AdmobManager admobManager = AdmobManager.getInstance();
            RewardListenerWrapper wrapper = new RewardListenerWrapper(callback);
            if (admobManager.rewardedAd != null) {
                Logger2.log("rewardedAd not null");
                admobManager.rewardedAd.setFullScreenContentCallback(new RewardedAdDismissCallback(admobManager, wrapper, activity));
                admobManager.rewardedAd.show(activity, new RewardListener(admobManager));
            } else {
                Logger2.log("rewardedAd null");
                RewardedInterstitialAd rewardedInterstitialAd = admobManager.rewardedInterstitialAd;
                if (rewardedInterstitialAd != null) {
                    rewardedInterstitialAd.setFullScreenContentCallback(new RewardedAdReloadCallback(admobManager, wrapper, activity));
                    admobManager.rewardedInterstitialAd.show(activity, new RewardListener(admobManager));
                } else {
                    wrapper.onRewardFailed();
                    admobManager.loadRewardedInterstitial(activity);
                }
                // Runs in both branches where no rewarded ad was loaded, including when the
                // rewarded interstitial was shown instead.
                admobManager.loadRewardedAd(activity);
            }
        }
    }

    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * A String tag of "medium" or "large" gives a LARGE_BANNER. Any other tag, or none, gives a
     * standard BANNER. Both use the same banner id, for example tag "large" leads to LARGE_BANNER
     * with bannerId.
     */
    public final void loadBanner(AdActivity activity, ViewGroup viewGroup) {
        if (!enabled) {
            return;
        }
        String id;
        AdSize size;
        if (viewGroup.getTag() != null && viewGroup.getTag() instanceof String) {
            String tag = viewGroup.getTag().toString();
            if (tag.equals("medium") || tag.equals("large")) {
                size = AdSize.LARGE_BANNER;
                id = adIds.bannerId;
                AdmobManager.getInstance().loadBanner(activity, viewGroup, size, id);
                return;
            }
        }

        size = AdSize.BANNER;
        id = adIds.bannerId;
        AdmobManager.getInstance().loadBanner(activity, viewGroup, size, id);
    }
}
