/*
 * Does the same dismissal work for a rewarded interstitial. It passes any reward stored on the
 * manager to the RewardCallback, clears both the reward and the manager's rewardedInterstitialAd,
 * and then loads a replacement with the saved context. The other full-screen events only forward
 * to the superclass.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;

import ads.manager.RewardListenerWrapper;

import adcallbacks.RewardCallback;

public final class RewardedAdReloadCallback extends FullScreenContentCallback {
    public final RewardCallback rewardCallback;
    public final AdmobManager manager;
    public final Context context;

    public void onAdClicked() {
        super.onAdClicked();
    }

    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        RewardItem item = manager.rewardItem;
        // A dismissal that comes without an earned reward finds rewardItem null and skips
        // onRewardEarned.
        if (item != null) {
            rewardCallback.onRewardEarned(item);
        }
        // The reward is reset so that a later ad's dismissal cannot deliver this reward a second
        // time.
        manager.rewardItem = null;
        manager.rewardedInterstitialAd = null;
        // The rewarded-interstitial slot is nulled before the reload, and the context stored at
        // construction is used again.
        manager.loadRewardedInterstitial(context);
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
        super.onAdFailedToShowFullScreenContent(error);
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

    public RewardedAdReloadCallback(AdmobManager manager, RewardListenerWrapper rewardCallback, Context context) {
        this.manager = manager;
        this.rewardCallback = rewardCallback;
        this.context = context;
    }
}
