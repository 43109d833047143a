package adcallbacks;

import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Outcome of a rewarded ad: onRewardEarned after a dismissed ad that paid a reward,
 * onRewardFailed when no rewarded ad could be shown.
 */
public interface RewardCallback {
    void onRewardEarned(RewardItem rewardItem);

    void onRewardFailed();
}
