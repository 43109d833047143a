/*
 * Handles the rewarded-ad result for FrameEditImageActivity. On a reward it logs an analytics
 * event and sets rewardEarned, which PermissionRetryListener reads to skip the watermark. It then
 * hides the remove-logo button after a delay. On failure it shows a toast instead.
 */
package app.photoedit.ui;

import android.os.Handler;



import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.utils.MyApplication;

import adcallbacks.RewardCallback;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class RewardAdListener implements RewardCallback {
    public final FrameEditImageActivity activity;

    public RewardAdListener(FrameEditImageActivity frameEditImageActivity) {
        this.activity = frameEditImageActivity;
    }

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
        MyApplication.instance2.logContentSelect("FrameEditor RewardGranted");
        FrameEditImageActivity frameEditImageActivity = this.activity;
        frameEditImageActivity.rewardEarned = true;
        // Handler() binds to the calling thread's Looper, so the hide runs on that thread 2000 ms
        // later, and only if the activity's binding is still reachable.
        new Handler().postDelayed(() -> frameEditImageActivity.getBinding().removeLogoEditImageBt.setVisibility(8), 2000L);
    }

    @Override
    public final void onRewardFailed() {
        this.activity.showToast("Not available,Try again later");
    }
}
