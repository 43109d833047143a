/*
 * Handles the outcome of a rewarded ad for ImageFrameFilterActivity. A reward turns off the
 * watermark and renders again, and a failure shows a toast.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.os.Handler;
import android.os.Looper;


import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.greetings.utils.MyApplication;

import android.view.View;


public final class RewardCallback implements adcallbacks.RewardCallback {
    public final ImageFrameFilterActivity activity;

    public RewardCallback(ImageFrameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRewardEarned(RewardItem reward) {
        ImageFrameFilterActivity activity = this.activity;
        // The flag makes every later replaceCommandPaths call shrink the watermark, including the
        // render started below.
        activity.rewardGranted = true;
        // The remove-logo button goes once the reward is in.
        new Handler(Looper.getMainLooper()).postDelayed(() -> activity.getBinding().overlayCard.setVisibility(View.GONE), 2000L);
        activity.runFfmpegCommand();
        MyApplication.instance.logContentSelect("collage RewardGranted");
    }

    @Override
    public final void onRewardFailed() {
        activity.showToast("Not available,Try again later");
    }
}
