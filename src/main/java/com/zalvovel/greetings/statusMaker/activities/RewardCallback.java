package com.zalvovel.greetings.statusMaker.activities;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.m_2;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.greetings.utils.MyApplication;

import rewards.RewardListener;

/**
 * Reacts to the rewarded ad on the frame screen.
 */
public final class RewardCallback implements RewardListener {
    public final ImageFrameFilterActivity activity;

    public RewardCallback(ImageFrameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserEarnedReward(RewardItem reward) {
        ImageFrameFilterActivity activity = this.activity;
        // Set before the render so replaceCommandPaths shrinks the watermark in this run.
        activity.rewardGranted = true;
        new Handler(Looper.getMainLooper()).postDelayed(new m_2(activity, 8), 2000L);
        // Renders again straight away, with the watermark shrunk.
        activity.runFfmpegCommand();
        MyApplication.instance.logContentSelect("collage RewardGranted");
    }

    @Override
    public final void onRewardFailed() {
        activity.showToast("Not available,Try again later");
    }
}
