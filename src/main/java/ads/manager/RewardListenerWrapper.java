/*
 * Passes both reward outcomes unchanged to the wrapped callback.
 */
package ads.manager;

import com.google.android.gms.ads.rewarded.RewardItem;

import adcallbacks.RewardCallback;

public final class RewardListenerWrapper implements RewardCallback {
    public final RewardCallback callback;

    public RewardListenerWrapper(RewardCallback callback) {
        this.callback = callback;
    }


    @Override
    public final void onRewardFailed() {
        this.callback.onRewardFailed();
    }

    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        callback.onRewardEarned(rewardItem);
    }
}
