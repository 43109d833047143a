/*
 * Receives the outcome of a rewarded-ad load for the challenge activity and keeps its reward
 * button in step: visible while an ad is held, invisible otherwise.
 */
package app.clicks2;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdLoader extends RewardedAdLoadCallback {
    public final ChallengeActivity owner;

    public RewardedAdLoader(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadadError) {
        // Handle the error.
        Log.d("TAG", loadadError.toString());
        // Clearing the stored ad on failure means a later tap on the button finds null and only
        // logs.
        this.owner.rewardedAd = null;
        this.owner.rewardButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        this.owner.rewardedAd = rewardedAd;
        this.owner.rewardButton.setVisibility(View.VISIBLE);
        Log.d("TAG", "Ad was loaded.");
    }
}
