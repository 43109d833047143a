/*
 * Follows a video template of the status tab through VideoFilterFragment, with the class rule's
 * served content. filterScreen grants media permissions, switches the bottom navigation to status
 * and taps the third template. It then answers the video picker with a cache copy of a clip and
 * waits until the fragment has rendered output.mp4 and set videoUri to it. One test saves that
 * output and opens the preview screen with it. The other deletes the output, trims a clip through
 * VideoEditorActivityTest.pickedIn, hands the result back and waits for the render to write the
 * output again.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import adapters.VideoPreviewAdapter2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivityTest;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** A video template of the status tab: the picked video goes to the filter screen, is filtered by ffmpeg and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoFilterFragmentTest {
    /**
     * Runs once for the class, so the status list and its templates stay served for both tests.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    private static Fragment shown(HomeActivity home) {
        // The host is the first fragment of the activity's manager; shown is called again after
        // each navigation, because the primary fragment changes from the status list to the filter
        // screen.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().getFragments().get(0);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The filter screen as a video template of the status tab opens it, the picked video filtered. */
    private static VideoFilterFragment filterScreen(HomeActivity home) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_status);
        // Idling commits the tab switch, so shown then returns the status screen's
        // VideoPreviewFragment.
        shadowOf(Looper.getMainLooper()).idle();
        VideoPreviewFragment status = (VideoPreviewFragment) shown(home);
        RecyclerView list = status.binding.list;
        // The third template of "Hindi" is a video filter.
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        // Position 2 may lie off screen, so the list is scrolled to it before its holder is looked
        // up.
        list.scrollToPosition(2);
        // The holder must be bound as a VideoHolder before its preview can be clicked.
        idleUntil(() -> list.findViewHolderForAdapterPosition(2) instanceof VideoPreviewAdapter2.VideoHolder);
        ((VideoPreviewAdapter2.VideoHolder) list.findViewHolderForAdapterPosition(2)).binding.preview.performClick();
        idleUntil(() -> status.getSelectedDetail() != null);
        // Selecting the detail leaves a picker request on the activity; its intent is kept so the
        // answer can be routed to it.
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;

        File video = new File(home.getCacheDir(), "own.mp4");
        Files.copy(new File("stubs/content-data/files/media/preview.mp4").toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Answering with the clip's file Uri navigates to the filter screen, which starts its
        // render.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof VideoFilterFragment);
        VideoFilterFragment filter = (VideoFilterFragment) shown(home);
        String output = new File(home.getCacheDir(), "output.mp4").getAbsolutePath();
        // The screen is handed back only when videoUri equals the cache's output.mp4 and that file
        // has content.
        idleUntil(() -> output.equals(filter.videoUri) && new File(output).length() > 0);
        return filter;
    }

    @Test
    public void pickedVideoIsFilteredAndSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoFilterFragment filter = filterScreen(home);
        // Cleared so getNextStartedActivity returns what tertiaryCard starts, not the earlier
        // picker request.
        shadowOf(home).clearNextStartedActivities();
        // Clicking tertiaryCard must save the output and start VideoPlayerPreviewActivity with a
        // non-empty saved file in the path extra.
        filter.binding.tertiaryCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
        // The preview screen every video job ends on shows the saved file.
        Robolectric.buildActivity(VideoPlayerPreviewActivity.class, preview).setup();
    }

    @Test
    public void anotherVideoIsTrimmedAndFiltered() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoFilterFragment filter = filterScreen(home);
        File output = new File(filter.getOutputPath());
        // Deleting the first render's output means the final length check can pass only if the
        // trimmed input is rendered again.
        output.delete();
        shadowOf(home).clearNextStartedActivities();
        // The video card opens the trimmer, which picks and trims the video.
        filter.binding.secondaryCard.performClick();
        Intent trimmer = shadowOf(home).getNextStartedActivityForResult().intent;
        // The secondary card must start VideoEditorActivity by explicit component, for a result.
        assertEquals(new ComponentName(home, VideoEditorActivity.class), trimmer.getComponent());
        // pickedIn builds the trimmer from that very intent and feeds it the same own.mp4 the
        // picker answer used.
        VideoEditorActivity editor = VideoEditorActivityTest.pickedIn(trimmer, new File(home.getCacheDir(), "own.mp4"));
        editor.binding.tick.performClick();
        idleUntil(editor::isFinishing);
        Intent trimmed = shadowOf(editor).getResultIntent();

        // The trimmed video is the filter's input, rendered again.
        shadowOf(home).receiveResult(trimmer, Activity.RESULT_OK, trimmed);
        // No idling is needed: inputPath already holds the trimmed file from the video extra once
        // receiveResult returns.
        assertEquals(trimmed.getStringExtra("video"), filter.inputPath);
        // The latest dialog is the render's progress, and the wait ends when it closes.
        Dialog render = ShadowDialog.getLatestDialog();
        idleUntil(() -> !render.isShowing());
        // The output deleted above exists again, with content.
        assertTrue(output.length() > 0);
    }
}
