/*
 * A rewarded-ad callback that reports failure or an earned reward as a toast on the activity that
 * asked for the ad. The reward item is not read.
 */
package com.zalvovel.smhubadmob;

import com.google.android.gms.ads.rewarded.RewardItem;

import adcallbacks.RewardCallback;

public final class AdTestRewardListener implements RewardCallback {

    public final AdTestActivity activity;

    public AdTestRewardListener(AdTestActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRewardFailed() {
        activity.showToast("onRewardFailed");
    }

    @Override
    public void onRewardEarned(RewardItem item) {
        activity.showToast("onRewardEarned");
    }
}
