/*
 * Click handler created for each bound level row, holding the level number, the max unlocked level
 * and the list index captured at bind time. Levels up to max + 1 start GameActivity at once after
 * writing the number into their Level2 and publishing it in GameActivity.currentLevel. Level max +
 * 2 shows an interstitial whose LevelUnlockCallback repeats those same steps, and higher levels
 * only show a toast.
 */
package app.levels2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvovel.greetings.fun.fragment.LevelShowFragment;

import java.util.List;

import ads.manager.AdActivity;
import ads.manager.AdManager;
import app.clicks2.GameActivity;
import app.model.Level2;

public final class LevelClickListener implements View.OnClickListener {
    public final LevelAdapter adapter;
    public final int maxUnlocked;
    public final int position;
    public final int index;

    public LevelClickListener(LevelAdapter levelAdapter, int i, int i2, int i3) {
        this.adapter = levelAdapter;
        this.position = i;
        this.maxUnlocked = i2;
        this.index = i3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int maxUnlocked = this.maxUnlocked;
        LevelAdapter levelAdapter = this.adapter;
        int position = this.position;
        int index = this.index;
        // Example with max 3: levels 1 to 4 start directly, level 5 goes through the ad and level
        // 6 or higher shows the toast.
        if (position <= maxUnlocked + 1) {
            List<Level2> levels = levelAdapter.levels;
            // Writes the shown number into the shared Level2 instance, the same object then stored
            // in GameActivity.currentLevel.
            levels.get(index).levelNumber = position;
            Level2 level = levels.get(index);
            // Throws ClassCastException unless the adapter's listener is a LevelShowFragment.
            Fragment fragment = (LevelShowFragment) levelAdapter.listener;
            GameActivity.currentLevel = level;
            fragment.startActivity(new Intent(fragment.requireContext(), GameActivity.class));
        } else {
            AdActivity adActivity = levelAdapter.context;
            // The level right after the next playable one can be unlocked by watching an ad
            if (position == maxUnlocked + 2) {
                AdManager.getInstance().showInterstitial(adActivity, new LevelUnlockCallback(levelAdapter, index, position));
            } else {
                adActivity.showToast("Level not unlocked");
            }
        }
    }
}
