/*
 * Grants a hint once the rewarded ad pays out: it plays the hint sound, then passes the first
 * unfound tile's position, scaled to the on-screen image, to the activity's difference check as if
 * it were a tap.
 */
package app.clicks2;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.model.Tile;

/**
 * Plays the hint sound and reveals the first tile that has not been found yet.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final ChallengeActivity owner;

    public RewardEarnedListener(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        this.owner.playSound(this.owner, "sound/Hint_activated.mp3");

        int i = 0;
        // pointerList is read at the same index as tiles, so it needs at least as many entries; if
        // every tile is already found, nothing is revealed.
        while (i < ChallengeActivity.levelData.tiles.size()) {
            // Skips tiles that have already been found
            Boolean bool = this.owner.adapter.pointerList.get(i);
            if (!bool) {
                final Tile obj = ChallengeActivity.levelData.tiles.get(i);
                // A tile at x 400 in an 800-wide image shown on a 1080-wide view maps to 540.
                final double width = obj.x * this.owner.imageScaleView.getWidth() / ChallengeActivity.levelData.imageDimen.width;
                final double d2 = obj.y * this.owner.imageScaleView.getHeight() / ChallengeActivity.levelData.imageDimen.height;
                this.owner.checkDifference((int) width, (int) d2);
                return;
            } else i++;
        }
    }
}
