/*
 * Checks how music reaches the one-photo maker's video under Robolectric. renderedMaker reuses
 * SingleImageFilterActivityTest's rendered maker, clears its videoUri and opens the music sheet,
 * so each test can wait for videoUri to become the cache's output_new.mp4 path again as proof that
 * a new music pass ran. One test downloads a list track, first with its save path blocked to check
 * the failure path. Another trims an own track that pickTrack feeds to MusicSelectionActivity and
 * hands the result back. The last checks that a 60 s selection is refused.
 */
package com.zalvovel.greetings.statusMaker.activities;

import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import adapters.MusicPreviewAdapter;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import java.io.File;
import java.util.List;
import music.MusicTrack;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Music for the one-photo maker: a track of the server's list, or an own track trimmed in MusicSelectionActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MusicSelectionActivityTest {
    /**
     * The class rule runs once around all three tests, so what it serves stays up for the template
     * download in renderedMaker and for the sheet's track list.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    private SingleImageFilterActivity renderedMaker() throws Exception {
        HomeScreens.forgetFileRoots();
        SingleImageFilterActivity maker = SingleImageFilterActivityTest.renderedMaker();
        // The reset matters: renderedMaker returned once videoUri equalled output_new.mp4, and the
        // later waits compare against that same path, so without it they would pass at once on the
        // first render's value.
        maker.videoUri = null;
        // The music button opens the sheet with the server's tracks.
        maker.getBinding().headerGroup.performClick();
        // Idling lets the click's fragment transaction commit, so sheet() can find the bottom
        // sheet by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return maker;
    }

    /** Answers the screen's track picker with a copy of the served track; Robolectric's MediaPlayer plays nothing, so it is told the track's length. */
    private static void pickTrack(MusicSelectionActivity music, String name, int millis) throws Exception {
        // The screen must already have asked for a result through its picker; that request's
        // intent is what receiveResult needs to route the answer back.
        Intent picker = shadowOf(music).getNextStartedActivityForResult().intent;
        File track = new File(music.getCacheDir(), name);
        // REPLACE_EXISTING lets a later call, or another test on the same cache, overwrite an
        // earlier copy instead of failing.
        Files.copy(new File("stubs/content-data/files/media/track.mp3").toPath(), track.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The media info is keyed by the same file Uri the screen will open: millis 3000 makes the
        // player report a 3 s track, and 60000 a 60 s one.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music, Uri.fromFile(track)), new ShadowMediaPlayer.MediaInfo(millis, 0));
        shadowOf(music).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(track)));
        // Idling runs the result handler and the player setup it starts before the caller clicks
        // tick.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last: a track's download progress. */
    static Dialog lastShownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Throws IndexOutOfBoundsException on an empty list, so call it only after a dialog has
        // been shown in the test.
        return shown.get(shown.size() - 1);
    }

    private static MusicListBottomSheet sheet(SingleImageFilterActivity maker) {
        // Looked up by the tag "category" the sheet is added under: the result is null when no
        // fragment has that tag, and the cast throws if another kind of fragment holds it.
        return (MusicListBottomSheet) maker.getSupportFragmentManager().findFragmentByTag("category");
    }

    @Test
    public void aTrackOfTheListIsDownloadedAndMixedIntoTheVideo() throws Exception {
        SingleImageFilterActivity maker = renderedMaker();
        RecyclerView list = sheet(maker).getBinding().list;
        // More than two rows means the page has loaded before the titles are checked.
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        // The page holds every row of new_keys, the What's new rows too: none is blank, and the first one downloads.
        for (Object item : ((MusicPreviewAdapter) list.getAdapter()).itemList) {
            assertFalse(((MusicTrack) item).getTitle().isEmpty());
        }
        // findViewHolderForAdapterPosition returns null until layout has placed row 0, so the test
        // waits for a bound MusicViewHolder before clicking its title.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) instanceof MusicPreviewAdapter.MusicViewHolder);
        // First the track can't be saved (its file's place is taken): the progress closes with a message.
        File blocked = new File(maker.getCacheDir(), "tempMusic.mp3.temp");
        // A directory named tempMusic.mp3.temp keeps the download from writing that file; mkdirs
        // returning true also shows the path did not exist before.
        assertTrue(blocked.mkdirs());
        ((MusicPreviewAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleView.performClick();
        idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // The download's progress dialog is the last one shown, and it must already be closed once
        // the failure toast appears.
        assertFalse(lastShownDialog().isShowing());
        // Once the path is free, the sheet is reopened and its list looked up again as again
        // before the retry click.
        blocked.delete();
        maker.getBinding().headerGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView again = sheet(maker).getBinding().list;
        idleUntil(() -> again.findViewHolderForAdapterPosition(0) instanceof MusicPreviewAdapter.MusicViewHolder);
        ((MusicPreviewAdapter.MusicViewHolder) again.findViewHolderForAdapterPosition(0)).binding.titleView.performClick();

        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        // The retry succeeds: the music pass writes output_new.mp4 and sets videoUri to it, a
        // change that is visible only because renderedMaker cleared the field.
        idleUntil(() -> withMusic.equals(maker.videoUri));
        // The downloaded track ends at tempMusic.mp3, the blocked name without .temp, and that
        // path becomes the maker's musicPath.
        assertEquals(new File(maker.getCacheDir(), "tempMusic.mp3").getAbsolutePath(), maker.musicPath);
    }

    @Test
    public void anOwnTrackIsTrimmedAndSentBackToTheMaker() throws Exception {
        SingleImageFilterActivity maker = renderedMaker();
        // The sheet's custom button must make the maker start MusicSelectionActivity for a result,
        // and that intent is kept as open so the answer can later be sent back through it.
        sheet(maker).getBinding().custom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(MusicSelectionActivity.class.getName(), open.getComponent().getClassName());

        // The music screen is built from that same intent, so it sees whatever extras the maker
        // put in.
        MusicSelectionActivity music = Robolectric.buildActivity(MusicSelectionActivity.class, open).setup().get();
        // At 3000 ms the track is within the 30 s limit that the last test shows being enforced.
        pickTrack(music, "own.mp3", 3000);

        music.binding.tick.performClick();
        // Finishing signals that the trim has completed and the result intent has been set.
        idleUntil(music::isFinishing);
        Intent result = shadowOf(music).getResultIntent();
        String trimmed = result.getStringExtra("music");
        assertTrue(new File(trimmed).length() > 0);

        // Delivering the result through open makes the maker start its music pass with the trimmed
        // file.
        shadowOf(maker).receiveResult(open, Activity.RESULT_OK, result);
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        idleUntil(() -> withMusic.equals(maker.videoUri));
        // musicPath is the trimmed file itself, not the tempMusic.mp3 name that a list download
        // uses.
        assertEquals(trimmed, maker.musicPath);
    }

    @Test
    public void aTrackLongerThanThirtySecondsIsRefused() throws Exception {
        // As the screen opens it: the whole 60 s track is selected.
        MusicSelectionActivity music = Robolectric.buildActivity(MusicSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MusicSelectionActivity.class)).setup().get();
        // With 60000 ms reported, the full selection is 60 s, twice the limit.
        pickTrack(music, "long.mp3", 60000);

        music.binding.tick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Music can't be more than 30 second", ShadowToast.getTextOfLatestToast());
        // The refusal keeps the screen open, so another range can still be chosen.
        assertFalse(music.isFinishing());
    }
}
