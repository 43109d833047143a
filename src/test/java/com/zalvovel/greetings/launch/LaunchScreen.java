package com.zalvovel.greetings.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.zalvovel.greetings.media.ServedContent;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Not a test of the suite (its name matches no Surefire pattern): StartApp runs it to show the app.
 * Starts the launcher activity named in AndroidManifest.xml with the extras of -Dextras=key=value;...
 * ({base} in a value stands for the content server's address) and the permissions of -Dgranted,
 * with the game's level pictures on the content server (ServedContent.levelsOnTheApiHost),
 * lets the main looper run, follows the activities it starts (up to -Dhops, default 3), prints the
 * activity that is showing and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchScreen {
    /** Runs the main looper for -DidleSeconds in steps of 100 ms, each after as much real time for the loads of other threads (network, images). */
    private static void settle() throws InterruptedException {
        for (long step = 0; step < Long.getLong("idleSeconds", 2) * 10; step++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void launch() throws Exception {
        // Robolectric's MediaPlayer plays only sources it has media info for: every asset is a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ServedContent.levelsOnTheApiHost();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Permissions the user has granted (-Dgranted=READ_MEDIA_IMAGES,POST_NOTIFICATIONS), as a device remembers them.
        for (String permission : System.getProperty("granted", "").split(",")) {
            if (!permission.isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission." + permission);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new IllegalStateException("no launcher activity in the manifest");
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        intent.setClassName(pkg, cls.getName());
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1).replace("{base}", System.getProperty("api_base_url", "")));
        }

        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        for (int hop = 0; hop < Integer.getInteger("hops", 3); hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            System.out.println("Started: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("Showing activity: " + activity.getClass().getName()
                + " (title \"" + activity.getTitle() + "\", window " + root.getWidth() + "x" + root.getHeight() + ")");

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot", "target/screenshot.png")).getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out);
    }
}
