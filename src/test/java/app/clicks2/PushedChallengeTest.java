/*
 * Robolectric tests that route a push intent through SplashActivity and then play the challenge
 * screen it starts. push builds the extras, routed runs the splash and returns the started intent,
 * and each test rebuilds that screen from it, waits for Glide to put bitmaps into the views, then
 * taps image pixels through GameTaps. DIMEN must agree with the imageDimen JSON in push, since
 * taps are mapped from level pixels to view coordinates with it.
 */
package app.clicks2;

import static app.clicks2.GameTaps.idleUntil;
import static app.clicks2.GameTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import app.model.Tile;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;
import com.zalvovel.greetings.media.ServedContent;
import contentserver.ContentServer;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The challenges a push opens: SplashActivity reads the payload, hands the level over, the player finds the differences. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PushedChallengeTest {
    /**
     * The 96 × 64 level size shared by every tap and the aspect check.
     */
    static final Tile DIMEN = new Tile();

    /**
     * Applied once around the whole class; the picture URLs in push are built from
     * ContentServer.baseUrl().
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    static {
        DIMEN.width = 96;
        DIMEN.height = 64;
    }

    @Before
    public void soundsPlay() {
        // Every media source reports a 1000 ms duration and no preparation delay, so the screens'
        // sounds can play under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The push as FCM hands it to the launcher: image size, pictures, title and the tiles under "1", "2". */
    static Intent push(String type) {
        String media = ContentServer.baseUrl() + "media/";
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("type", type)
                .putExtra("title", "Find them")
                .putExtra("imageDimen", "{\"width\": 96, \"height\": 64}")
                .putExtra("imageUrl1", media + "level1.png")
                .putExtra("imageOverlay", media + "level1_diff.png")
                .putExtra("1", "{\"x\": 20, \"y\": 20, \"radius\": 10, \"imageUrl\": \"" + media + "green.png\"}")
                .putExtra("2", "{\"x\": 75, \"y\": 50, \"radius\": 10, \"imageUrl\": \"" + media + "yellow.png\"}");
    }

    /**
     * Runs SplashActivity's full lifecycle on the push, advances the main looper one second so its
     * posted and delayed steps run, and returns the first screen it started, or null.
     */
    static Intent routed(Intent push) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(splash).getNextStartedActivity();
    }

    static boolean loaded(ImageView view) {
        // Only a decoded bitmap in the view counts as loaded.
        return view.getDrawable() instanceof BitmapDrawable;
    }

    /** The wide level picture fills its view (no band above or below it), so taps and rings map over the picture. */
    static void assertHugsThePicture(ImageView view) throws InterruptedException {
        // One idle round lets layout settle before the sizes are read.
        GameTaps.idle(1, 100);
        // The view's width/height must be 96/64 = 1.5 within 0.02: a 360 × 240 view passes, a 360
        // × 300 one (1.2) fails.
        assertEquals((double) DIMEN.width / DIMEN.height, (double) view.getWidth() / view.getHeight(), 0.02);
    }

    @Test
    public void challengeShowsItsPicturesAndIsWonByFindingEveryDifference() throws Exception {
        Intent next = routed(push("Challenge"));
        assertEquals(ChallengeActivity.class.getName(), next.getComponent().getClassName());
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class, next).setup().visible().get();
        idleUntil(() -> loaded(challenge.imageScaleView) && loaded(challenge.headerImage));
        assertHugsThePicture(challenge.imageScaleView);

        // (75, 50) is tile "2", so only marker 1 turns true and one ring is drawn.
        tap(challenge, challenge.imageScaleView, DIMEN, 75, 50);
        assertTrue(challenge.adapter.pointerList.get(1));
        assertFalse(challenge.adapter.pointerList.get(0));
        assertEquals(1, challenge.imageScaleView.points.size());

        tap(challenge, challenge.imageScaleView, DIMEN, 20, 20);
        // (20, 20) is tile "1", the last one left: the win toasts, and two seconds later the
        // screen finishes and starts HomeActivity.
        assertEquals("Challenge Completed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(challenge.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void multiChallengeShowsItsPictureAndPreviewsAndIsWonByFindingEveryDifference() throws Exception {
        Intent next = routed(push("Multi Challenge"));
        assertEquals(MultiChallengeActivity.class.getName(), next.getComponent().getClassName());
        MultiChallengeActivity multi = Robolectric.buildActivity(MultiChallengeActivity.class, next).setup().visible().get();
        // Waits for the main picture and for both preview rows, one per tile, with the second
        // row's image loaded.
        idleUntil(() -> loaded(multi.imageScaleView) && multi.completionList.getChildCount() == 2
                && loaded((ImageView) multi.completionList.getChildAt(1).findViewById(R.id.image)));
        assertHugsThePicture(multi.imageScaleView);

        tap(multi, multi.imageScaleView, DIMEN, 75, 50);
        assertTrue(multi.adapter.items.get(1).selected);
        assertFalse(multi.adapter.items.get(0).selected);

        tap(multi, multi.imageScaleView, DIMEN, 20, 20);
        assertEquals("Challenge Completed", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(multi.isFinishing());
    }

    /** Ten misses end the challenge: the menu's Restart clears the board, its Home leaves for the home screen. */
    @Test
    public void tenMissesOpenTheMenuWhoseRestartClearsTheBoardAndHomeLeaves() throws Exception {
        ChallengeActivity challenge = Robolectric.buildActivity(ChallengeActivity.class, routed(push("Challenge"))).setup().visible().get();
        idleUntil(() -> loaded(challenge.imageScaleView));
        // A hit first, so the Restart below is seen clearing a found marker as well.
        tap(challenge, challenge.imageScaleView, DIMEN, 20, 20);
        for (int miss = 1; miss <= 9; miss++) {
            // (90, 5) is about 47 pixels from (75, 50) and 72 from (20, 20), beyond the radius 10
            // of both tiles, so every tap here misses.
            tap(challenge, challenge.imageScaleView, DIMEN, 90, 5);
            assertFalse(challenge.menuDialog != null && challenge.menuDialog.isShowing());
        }
        // Nine misses take the counter from 10 to 1; the tenth opens the menu.
        assertEquals("1", challenge.retryCountText.getText().toString());
        tap(challenge, challenge.imageScaleView, DIMEN, 90, 5);
        assertTrue(challenge.menuDialog.isShowing());

        // Restart dismisses the menu, refills the counter to 10, drops every ring and clears the
        // found markers, and the board plays on.
        challenge.menuDialog.findViewById(R.id.text_restart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(challenge.menuDialog.isShowing());
        assertEquals("10", challenge.retryCountText.getText().toString());
        assertTrue(challenge.imageScaleView.points.isEmpty());
        assertFalse(challenge.adapter.pointerList.get(0));
        tap(challenge, challenge.imageScaleView, DIMEN, 20, 20);
        assertTrue(challenge.adapter.pointerList.get(0));

        // Ten more misses open the menu again; this time Home finishes the screen and starts
        // HomeActivity.
        for (int miss = 1; miss <= 10; miss++) {
            tap(challenge, challenge.imageScaleView, DIMEN, 90, 5);
        }
        challenge.menuDialog.findViewById(R.id.text_home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(challenge.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
    }
}
