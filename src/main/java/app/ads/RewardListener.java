/*
 * Saves the reward the user earned in the manager's rewardItem, where the rewarded-ad dismiss
 * callbacks read it and then clear it.
 */
package app.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    public final AdmobManager manager;

    public void onUserEarnedReward(RewardItem rewardItem) {
        manager.rewardItem = rewardItem;
    }

    public RewardListener(AdmobManager manager) {
        this.manager = manager;
    }
}
