package com.zalvovel.greetings.statusMaker.activities;

import static com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivityTest.makerIntent;
import static app.clicks2.GameTaps.idleUntil;
import static app.clicks2.GameTaps.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import adapters.MusicPreviewAdapter;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.utils.MyApplication;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The two-photo makers as the status list opens them (picked photos in the saved list): video and collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MultiImageFilterActivityTest {
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    private Intent intent;

    @Before
    public void twoPickedPhotos() throws Exception {
        HomeScreens.forgetFileRoots();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        intent = makerIntent(MultiImageFilterActivity.class, 2);
        String photo = intent.getStringExtra("path");
        intent.removeExtra("path");
        MyApplication.instance2.saveList(new ArrayList<>(Arrays.asList(photo, photo)));
    }

    @Test
    public void rendersTheTwoPhotosWithMusicAndSavesTheVideo() throws Exception {
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, intent).setup().get();
        // The render, then the music pass: its output is what the player shows and what is saved.
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        idleUntil(() -> withMusic.equals(maker.videoUri) && new File(withMusic).length() > 0);

        maker.getBinding().primaryCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(maker).getNextStartedActivity();
        assertEquals(VideoPlayerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);
    }

    @Test
    public void collageIsRenderedAndSavedAsAPicture() throws Exception {
        // As on a device, the public Download folder lies under the shared storage root (FileProvider's external-path).
        java.nio.file.Path storage = java.nio.file.Files.createTempDirectory("storage");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Intent collage = makerIntent(ImageFrameFilterActivity.class, 3);
        collage.removeExtra("path");
        ImageFrameFilterActivity maker = Robolectric.buildActivity(ImageFrameFilterActivity.class, collage).setup().get();
        idleUntil(() -> maker.previewPath != null && new File(maker.previewPath).length() > 0);

        // Remove logo offers the rewarded ad, which never fills here: the user is told, nothing is saved.
        maker.getBinding().overlayCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not available,Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storage.toFile().list().length);

        maker.getBinding().titleView.performClick();
        Intent shown = startedScreen(maker);
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertTrue(new File(shown.getStringExtra("url")).length() > 0);
    }

    @Test
    public void aTrackOfTheMusicSheetIsMixedIntoTheVideo() throws Exception {
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, intent).setup().get();
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        idleUntil(() -> withMusic.equals(maker.videoUri));
        maker.videoUri = null;

        maker.getBinding().footerContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MusicListBottomSheet sheet = (MusicListBottomSheet) maker.getSupportFragmentManager().findFragmentByTag("category");
        RecyclerView list = sheet.getBinding().list;
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        list.scrollToPosition(2);
        idleUntil(() -> list.findViewHolderForAdapterPosition(2) instanceof MusicPreviewAdapter.MusicViewHolder);
        ((MusicPreviewAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(2)).binding.titleView.performClick();

        idleUntil(() -> withMusic.equals(maker.videoUri));
        assertEquals(new File(maker.getCacheDir(), "tempMusic.mp3").getAbsolutePath(), maker.musicPath);
    }
}
