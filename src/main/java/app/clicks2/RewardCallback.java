/*
 * Handles the result of a rewarded ad. A granted reward plays the hint sound and reveals the next
 * unfound tile through hintNextTile and checkTouch, then logs it; a failure shows a toast.
 */
package app.clicks2;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.zalvovel.greetings.utils.MyApplication;











public final class RewardCallback implements adcallbacks.RewardCallback {
    public final GameActivity game;
    @Override
    public final void onRewardEarned(RewardItem rewardItem) {
        this.game.playSound(this.game, "sound/Hint_activated.mp3");
        this.game.hintNextTile();
        MyApplication.instance.logContentSelect("RewardGranted");
    }
    @Override
    public final void onRewardFailed() {
        this.game.showToast("Reward not available");
    }
    public RewardCallback(GameActivity g)
    {
        super();
        this.game = g;
    }
}
