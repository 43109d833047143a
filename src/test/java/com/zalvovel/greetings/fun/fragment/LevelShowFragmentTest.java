/*
 * Robolectric tests of the game's level list inside HomeActivity and of the GameActivity screens
 * it starts. openLevelList opens the list and clears earlier started intents, row picks a row by
 * its 1-based level, and GameTaps maps level pixels to taps on a picture. The tests read the level
 * through the static GameActivity.currentLevel, which a row click sets, and the best completed
 * level through the "max" preference of MyApplication.instance2, which decides which rows open.
 */
package com.zalvovel.greetings.fun.fragment;

import static app.clicks2.GameTaps.idleUntil;
import static app.clicks2.GameTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.clicks2.GameActivity;
import app.model.Tile;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.utils.MyApplication;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The game's level list, opened from the home screen's bottom bar, and the levels it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h640dp")
public class LevelShowFragmentTest {
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    /** The remote-config defaults, with their pictures on this test's content server instead of port 8080. */
    @Before
    public void levelsFromTheDefaults() throws Exception {
        // Sounds get a 1000 ms duration and no preparation delay, so they can play under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServedContent.levelsOnTheApiHost();
    }

    static RecyclerView openLevelList(HomeActivity home) throws Exception {
        home.findViewById(R.id.navigation_fun).performClick();
        // Runs the tab click's posted work before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.level_list);
        // The defaults give three levels, so three bound rows mean the list is ready.
        idleUntil(() -> list.getChildCount() == 3);
        // Each call removes one started intent, so the empty loop drains them all and later checks
        // see only what the list starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the home screen's own start (its permission request) is not the list's doing
        }
        return list;
    }

    static View row(RecyclerView list, int level) {
        // Level n is adapter position n - 1; the holder exists only for a row that is laid out.
        return list.findViewHolderForAdapterPosition(level - 1).itemView;
    }

    @Test
    public void aLevelFromTheListIsPlayedAndWonAndOpensTheNext() throws Exception {
        // The controller is kept so home can be paused and resumed after the win.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup().visible();
        HomeActivity home = controller.get();
        RecyclerView list = openLevelList(home);

        row(list, 1).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        // The click sets the static currentLevel before GameActivity is built from the intent.
        assertEquals(1, GameActivity.currentLevel.levelNumber);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().visible().get();
        idleUntil(() -> game.primaryImage.getDrawable() instanceof BitmapDrawable
                && game.secondaryImage.getDrawable() instanceof BitmapDrawable);

        Tile dimen = GameActivity.currentLevel.imageDimen;
        // Tapping each tile at its own pixel on the second picture finds every difference.
        for (Tile tile : GameActivity.currentLevel.tiles) {
            tap(game, game.secondaryImage, dimen, tile.x, tile.y);
        }
        assertEquals("Level Completed", ShadowToast.getTextOfLatestToast());
        // Winning level 1 raises "max" from 0 to 1.
        assertEquals(1, MyApplication.instance2.getPrefInt("max"));
        // Three seconds of looper time let the game close itself after the win.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(game.isFinishing());

        // A pause and resume of home before the click; afterwards level 2, now max + 1, starts the
        // game directly.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 2).performClick();
        assertEquals(2, GameActivity.currentLevel.levelNumber);
        assertEquals(GameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Levels up to max + 1 open, max + 2 opens after an interstitial (none fills: at once), higher ones stay locked. */
    @Test
    public void onlyLevelsUpToOnePastTheBestOpen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        RecyclerView list = openLevelList(home);
        // With max 0: row 1 (max + 1) is open, its lock hidden; row 2 (max + 2) carries the ad
        // label; row 3 is locked and has no ad label.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.lock_container).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.lock_visibility).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.text_ad).getVisibility());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.text_ad).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.lock_visibility).getVisibility());

        // No interstitial fills here, so after one idle the click has started level 2.
        row(list, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(GameActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, GameActivity.currentLevel.levelNumber);

        row(list, 3).performClick();
        // A locked row only toasts and starts nothing.
        assertEquals("Level not unlocked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Ten misses end a level: the menu's Restart clears the board, its Home goes back to the list. */
    @Test
    public void tenMissesOpenTheMenuWhoseRestartClearsTheBoardAndHomeLeaves() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        row(openLevelList(home), 1).performClick();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idleUntil(() -> game.primaryImage.getDrawable() instanceof BitmapDrawable
                && game.secondaryImage.getDrawable() instanceof BitmapDrawable);
        Tile dimen = GameActivity.currentLevel.imageDimen;
        Tile first = GameActivity.currentLevel.tiles.get(0);
        // A hit on the first picture marks tile 0, so the Restart below is seen clearing it.
        tap(game, game.primaryImage, dimen, first.x, first.y);
        assertTrue(game.pointerAdapter.pointerList.get(0));
        for (int miss = 1; miss <= 10; miss++) {
            // (480, 480) hits no tile of level 1: ten misses take the counter from 10 to 0 and
            // open the menu dialog.
            tap(game, game.primaryImage, dimen, 480, 480);
        }
        assertEquals("0", game.retryCountText.getText().toString());
        assertTrue(game.dialog.isShowing());

        game.dialog.findViewById(R.id.text_restart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Restart refills the counter, resets matchedCount and drops the rings on both pictures
        // and the found markers.
        assertEquals("10", game.retryCountText.getText().toString());
        assertEquals(0, game.matchedCount);
        assertTrue(game.primaryImage.points.isEmpty() && game.secondaryImage.points.isEmpty());
        assertTrue(!game.pointerAdapter.pointerList.get(0));

        for (int miss = 1; miss <= 10; miss++) {
            // The second picture counts misses too; ten reopen the menu.
            tap(game, game.secondaryImage, dimen, 480, 480);
        }
        game.dialog.findViewById(R.id.text_home).performClick();
        assertTrue(game.isFinishing());
        // Leaving a lost level through Home keeps "max" at 0.
        assertEquals(0, MyApplication.instance2.getPrefInt("max"));
    }

    /** Level 1 finds the next difference itself every 10 s, level 2 does not; the hint button's ad never fills. */
    @Test
    public void onlyLevelOneHintsByItselfAndTheHintButtonSaysWhenNoAdFills() throws Exception {
        // max 1 makes level 2 the open max + 1, so its row starts the game without the ad step.
        MyApplication.instance2.putPrefInt(1, "max");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        RecyclerView list = openLevelList(home);

        row(list, 2).performClick();
        GameActivity second = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        // Eleven seconds cover one 10 s hint period, yet level 2 still has no match.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, second.matchedCount);
        second.rewardButton.performClick();
        // No rewarded ad loads here, so the hint button only toasts and finds nothing.
        assertEquals("Reward not available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, second.matchedCount);

        row(list, 1).performClick();
        GameActivity first = Robolectric.buildActivity(GameActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        idleUntil(() -> first.primaryImage.getDrawable() instanceof BitmapDrawable
                && first.secondaryImage.getDrawable() instanceof BitmapDrawable);
        // Once level 1's pictures are in, the same 11 s let its hint find tile 0 by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(1, first.matchedCount);
        assertTrue(first.pointerAdapter.pointerList.get(0));
    }
}
