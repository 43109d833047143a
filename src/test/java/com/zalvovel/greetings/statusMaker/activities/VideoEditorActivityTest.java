package com.zalvovel.greetings.statusMaker.activities;

import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The video trimmer as the video filter screen opens it: pick a video, trim it with ffmpeg, hand it back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoEditorActivityTest {
    private File video;

    /** The trimmer as the video filter screen opens it, with a picked 3.2 s clip loaded. */
    private VideoEditorActivity loadedEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "own.mp4");
        Files.copy(new File("stubs/content-data/files/media/preview.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return pickedIn(new Intent(RuntimeEnvironment.getApplication(), VideoEditorActivity.class), video);
    }

    /** The trimmer started with intent, and the 3.2 s clip video picked in its own picker. */
    public static VideoEditorActivity pickedIn(Intent intent, File video) {
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class, intent).setup().get();
        Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
        // Robolectric's retriever reads no file: it is told the clip's length (3.2 s).
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(editor, Uri.parse(video.getAbsolutePath())),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "3200");
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    @Test
    public void pickedVideoIsTrimmedAndHandedBack() throws Exception {
        VideoEditorActivity editor = loadedEditor();
        editor.binding.tick.performClick();
        idleUntil(editor::isFinishing);
        String trimmed = shadowOf(editor).getResultIntent().getStringExtra("video");
        assertTrue(new File(trimmed).length() > 0);
        assertTrue(!trimmed.equals(video.getAbsolutePath()));
    }

    @Test
    public void rangePinsSeekThePlayerAndBoundTheTrim() throws Exception {
        VideoEditorActivity editor = loadedEditor();
        // Pins are percentages of the clip: 50 % of 3200 ms is 1600 ms (the right pin stays at 100).
        editor.binding.rangeSelector.setPinIndices(50, 100);
        shadowOf(Looper.getMainLooper()).idle();
        // The player may already have moved on a few ms from the seek when it is read.
        assertEquals(1600.0, editor.player.getCurrentPosition(), 100.0);
        assertEquals("00:00:01", editor.binding.selectStart.getText().toString());
        assertEquals("1 sec", editor.binding.selectDuration.getText().toString());

        editor.binding.tick.performClick();
        idleUntil(editor::isFinishing);
        File trimmed = new File(shadowOf(editor).getResultIntent().getStringExtra("video"));
        assertTrue(trimmed.length() > 0 && trimmed.length() < video.length());
    }
}
