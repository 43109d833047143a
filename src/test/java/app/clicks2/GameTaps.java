package app.clicks2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import app.model.Tile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the game tests share: a finger's tap on a level image, and waiting for the main looper and for a started screen (which other tests use too). */
public final class GameTaps {
    /** Taps the window where image pixel (x, y) of a level of size dimen shows on the view. */
    public static void tap(Activity activity, View image, Tile dimen, int x, int y) {
        int[] at = new int[2];
        image.getLocationInWindow(at);
        float wx = at[0] + (x + 0.5f) * image.getWidth() / dimen.width;
        float wy = at[1] + (y + 0.5f) * image.getHeight() / dimen.height;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wx, wy, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, wx, wy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds (images come in from Glide's threads), at most 80 s. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            idle(1, 100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper until activity has started a screen, and returns the last such intent. */
    public static Intent startedScreen(Activity activity) throws InterruptedException {
        Intent[] shown = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) shown[0] = i;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Rounds times: lets the app's threads run for pause ms, then the main looper for 100 ms of its clock. */
    public static void idle(int rounds, long pause) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(pause);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private GameTaps() {
    }
}
