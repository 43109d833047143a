/*
 * Runs the app's launch path under Robolectric against the content server rule and checks that the
 * splash opens the home screen and that the home feed's first item becomes a non-empty status
 * collection.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.HomeListAdapter;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.media.ServedContent;
import java.time.Duration;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import statusmaker.StatusMakerKeys;

/** The app's start, as the start command runs it: the splash hands over to the home feed, filled from the content server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class AppStartTest {
    /**
     * The class rule starts the served content once for every test in this class.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    @Test
    public void splashOpensHomeWithTheServersStatusCollections() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 3 seconds of main-looper time so that a delayed handoff from the splash can run
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        RecyclerView feed = home.findViewById(R.id.item_list);
        HomeListAdapter adapter = (HomeListAdapter) feed.getAdapter();
        Object collections = null;
        // Polls up to 200 rounds, each sleeping 100 ms of real time for background loading and
        // then running 100 ms of looper time, until item 0 is a StatusMakerKeys.
        for (int i = 0; i < 200 && !(collections instanceof StatusMakerKeys); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            collections = adapter.getItems().get(0);
        }
        // If polling ends without a StatusMakerKeys, this cast or the field read throws, so the
        // test fails there.
        assertFalse(((StatusMakerKeys) collections).keys.isEmpty());
    }
}
