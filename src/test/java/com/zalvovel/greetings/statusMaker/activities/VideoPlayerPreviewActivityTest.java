/*
 * Checks VideoPlayerPreviewActivity, the screen video jobs end on, with a saved file opened from
 * the public Download folder. The single test points external storage at a fresh temp directory,
 * copies a video there as WishMe1.mp4 and builds the screen with that path. It then checks that
 * tapping the player pauses it and shows the play icon, that the messenger button shows a toast
 * because the app is not installed, and that share starts a chooser for a video/mp4 stream.
 */
package com.zalvovel.greetings.statusMaker.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Where the video jobs end: the saved video plays, pauses on a tap and is shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoPlayerPreviewActivityTest {
    @Test
    public void savedVideoPausesOnATapAndIsShared() throws Exception {
        HomeScreens.forgetFileRoots();
        // As on a device, the public Download folder lies under the shared storage root.
        java.nio.file.Path storage = Files.createTempDirectory("storage");
        // Both the storage root and the public-folder root are set to the same temp directory, so
        // DIRECTORY_DOWNLOADS resolves to a folder inside the root.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "WishMe1.mp4");
        // mkdirs creates that folder first; Files.copy has no REPLACE_EXISTING here and would fail
        // if the file already existed, which the fresh temp directory rules out.
        saved.getParentFile().mkdirs();
        Files.copy(new File("stubs/content-data/files/media/preview.mp4").toPath(), saved.toPath());

        VideoPlayerPreviewActivity preview = Robolectric.buildActivity(VideoPlayerPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerPreviewActivity.class)
                        .putExtra("path", saved.getAbsolutePath())).setup().get();
        preview.getBinding().playerView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap toggles playback: afterwards playWhenReady is false and playIcon is VISIBLE.
        assertFalse(preview.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, preview.getBinding().playIcon.getVisibility());

        // No messenger app here: its button says so.
        preview.getBinding().whatsapp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        preview.getBinding().share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; that inner intent must carry
        // the video/mp4 type and a stream Uri whose last segment is the saved file's name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("WishMe1.mp4", stream.getLastPathSegment());
    }
}
