package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.zalvovel.greetings.utils.MyApplication;

import ads.manager.AdActivity;
import ads.manager.AdConfig;
import ads.manager.AdManager;
import app.ads2.AppOpenAdManager2;
import logging.Logger2;

/**
 * Loads the AdMob ads and keeps one of each full-screen kind, the last native ad and the reward
 * earned by the ad on screen. ads.manager.AdManager shows them.
 */
public final class AdmobManager {
    public static AdmobManager instance;

    public Activity activity;
    public AdRequest adRequest = new AdRequest.Builder().build();
    public AdConfig settings;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public boolean interstitialLoading = false;
    public RewardedAd rewardedAd;
    public RewardedInterstitialAd rewardedInterstitialAd;
    public RewardItem rewardItem;
    // The screen whose banner slot was filled last; it destroys its AdViews when it goes.
    public AdActivity bannerHolder;

    public static AdmobManager getInstance() {
        if (instance == null) instance = new AdmobManager();
        return instance;
    }

    /**
     * Remote ad settings; null keeps the current ones.
     */
    public final void applySettings(AdConfig settings) {
        if (settings != null) this.settings = settings;
    }

    /**
     * Runs once the SDK has started: the request options replace the default request, then the
     * full-screen slots are filled.
     */
    public final void initAds(MyApplication app, AdRequest adOptions) {
        if (adOptions != null) adRequest = adOptions;
        loadInterstitial(AdManager.getInstance().adIds.interstitialId);
        loadRewardedAd(app);
        loadRewardedInterstitial(app);
    }

    // The context of the screen in front, else the application.
    private Context context() {
        return activity != null ? activity : AppOpenAdManager2.getInstance();
    }

    public final void loadNativeAd(Activity activity, String adUnitId) {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(ad -> this.nativeAd = ad)
                .withAdListener(new NativeAdListener())
                .build().loadAd(adRequest);
    }

    public final void loadInterstitial(String adUnitId) {
        interstitialLoading = true;
        InterstitialAd.load(context(), adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                interstitialLoading = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialLoading = false;
                Logger2.log("interstitial failed: " + error.getMessage());
            }
        });
    }

    public final void loadRewardedAd(Context context) {
        RewardedAd.load(context, AdManager.getInstance().adIds.rewardedId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
                Logger2.log("rewarded failed: " + error.getMessage());
            }
        });
    }

    public final void loadRewardedInterstitial(Context context) {
        RewardedInterstitialAd.load(context, AdManager.getInstance().adIds.rewardedInterstitialId, adRequest,
                new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        rewardedInterstitialAd = null;
                        Logger2.log("rewarded interstitial failed: " + error.getMessage());
                    }
                });
    }

    /**
     * The banner goes into the holder as its first child; BannerAdListener records it with the
     * screen once it has loaded.
     */
    public final void loadBanner(AdActivity activity, ViewGroup holder, AdSize size, String adUnitId) {
        bannerHolder = activity;
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new BannerAdListener(this, holder, adView));
        holder.removeAllViews();
        holder.addView(adView);
        adView.loadAd(adRequest);
    }
}
