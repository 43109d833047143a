package app.levels2;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalvovel.greetings.fun.fragment.LevelShowFragment;

import adcallbacks.InterstitialCallback;
import app.clicks2.GameActivity;
import app.model.Level2;

/**
 * Passed to showInterstitial for the level at max + 2. When the ad completes, run does the same as
 * a direct click: it stores the level number and starts GameActivity.
 */
public final class LevelUnlockCallback implements InterstitialCallback {
    public final LevelAdapter adapter;
    public final int levelIndex;
    public final int levelNumber;

    @Override
    public final void onComplete() {
        run();
    }

    public final void run() {
        LevelAdapter levelAdapter = this.adapter;
        levelAdapter.levels.get(this.levelIndex).levelNumber = this.levelNumber;
        Level2 level = levelAdapter.levels.get(this.levelIndex);
        // Throws ClassCastException if the listener is not a LevelShowFragment.
        Fragment fragment = (LevelShowFragment) levelAdapter.listener;
        GameActivity.currentLevel = level;
        fragment.startActivity(new Intent(fragment.requireContext(), GameActivity.class));
    }

    public LevelUnlockCallback(LevelAdapter levelAdapter, int i, int i2) {
        this.adapter = levelAdapter;
        this.levelIndex = i;
        this.levelNumber = i2;
    }
}
