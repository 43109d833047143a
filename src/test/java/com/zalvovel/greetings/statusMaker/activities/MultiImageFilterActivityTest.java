/*
 * Exercises, under Robolectric with legacy graphics, the status maker screens that use several
 * photos: the video maker built from two photos and the collage maker. The maker intent comes from
 * SingleImageFilterActivityTest.makerIntent with its path extra removed, and the photo is instead
 * put twice into MyApplication's saved list before each test. Tests wait on background renders
 * with idleUntil, then tap views and check the next started screen, the fragment in the container,
 * the latest toast or the rendered file. The shownAt helper reads single frames of a rendered
 * video back through FFmpeg and ImageIO to tell which photo shows at a given second.
 */
package com.zalvovel.greetings.statusMaker.activities;

import static com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePickerTest.pick;
import static com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivityTest.makerIntent;
import static app.clicks2.GameTaps.idleUntil;
import static app.clicks2.GameTaps.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import adapters.FrameGalleryAdapter;
import adapters.MusicPreviewAdapter;
import adapters.VideoPreviewAdapter2;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.media.MediaRows;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;
import com.zalvovel.greetings.statusMaker.fragment.ImageFrameBottomSheetFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragmentTest;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.utils.MyApplication;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The two-photo makers as the status list opens them (picked photos in the saved list): video and collage. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class MultiImageFilterActivityTest {
    /**
     * A class rule only, so one server lasts across all tests of the class.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    /**
     * Rebuilt before each test; most tests build their maker from it.
     */
    private Intent intent;

    @Before
    public void twoPickedPhotos() throws Exception {
        HomeScreens.forgetFileRoots();
        // Grants video, image and audio reads so neither the makers nor the pickers stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        intent = makerIntent(MultiImageFilterActivity.class, 2);
        String photo = intent.getStringExtra("path");
        // The photo moves from the intent to the application's saved list, twice, as the status
        // list hands over picked photos.
        intent.removeExtra("path");
        MyApplication.instance2.saveList(new ArrayList<>(Arrays.asList(photo, photo)));
    }

    @Test
    public void rendersTheTwoPhotosWithMusicAndSavesTheVideo() throws Exception {
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, intent).setup().get();
        // The render, then the music pass: its output is what the player shows and what is saved.
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        // The render counts as done only when videoUri names the music-mixed file in the cache and
        // that file already has bytes.
        idleUntil(() -> withMusic.equals(maker.videoUri) && new File(withMusic).length() > 0);

        // The primary card opens the player on the video.
        maker.getBinding().primaryCard.performClick();
        // Runs posted main-thread work so the click's start of the player is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(maker).getNextStartedActivity();
        assertEquals(VideoPlayerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(new File(preview.getStringExtra("path")).length() > 0);

        maker.getBinding().secondaryCard.performClick();      // the template chooser opens over the maker
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser is a fragment placed in R.id.container over the maker, not a separate
        // screen.
        Fragment chooser = maker.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(chooser instanceof VideoPreviewListFragment && chooser.getView().isShown());
    }

    /** The colour the video shows in the middle of its photo at the given second: red, green or blue, whichever channel is strongest. */
    private static int shownAt(String video, double second) throws Exception {
        // A fresh temporary PNG per call; -y lets FFmpeg overwrite it, since createTempFile has
        // already made the file.
        File frame = File.createTempFile("frame", ".png");
        // Seeks to the given second and writes one frame; an exit code of 0 means FFmpeg
        // succeeded.
        assertEquals(0, FFmpeg.execute("-y -ss " + second + " -i " + video + " -frames:v 1 " + frame));
        // ImageIO reads the PNG straight from the JVM's file system, independent of Android's
        // bitmap decoding.
        int rgb = ImageIO.read(frame).getRGB(180, 320);
        int r = Color.red(rgb), g = Color.green(rgb), b = Color.blue(rgb);
        // Ties go away from red: r=200, g=10, b=30 gives RED, while r=10, g=10, b=5 gives GREEN
        // because r is not above g and g is above b.
        return r > g && r > b ? Color.RED : g > b ? Color.GREEN : Color.BLUE;
    }

    @Test
    public void theStatusTabsTwoPhotoTemplateShowsTheTwoPickedPhotosAndMoreReplacesThem() throws Exception {
        // Three 96 by 96 solid photos in one Camera album, inserted red, blue, then green.
        MediaRows.register();
        MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/red.png", 96, 96, Color.RED, 1, "Camera");
        MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/blue.png", 96, 96, Color.BLUE, 1, "Camera");
        MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/green.png", 96, 96, Color.GREEN, 1, "Camera");
        // Built without an intent, as from the launcher.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VideoPreviewFragment status = VideoPreviewFragmentTest.statusTabOnLove(home);
        RecyclerView list = status.binding.list;
        // Waits until the first row is a video holder for the template with id 2, the two-photo
        // template.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) instanceof VideoPreviewAdapter2.VideoHolder
                && ((VideoPreviewListItem) ((VideoPreviewAdapter2) list.getAdapter()).getItems().get(0)).getId() == 2);
        ((VideoPreviewAdapter2.VideoHolder) list.findViewHolderForAdapterPosition(0)).binding.preview.performClick();
        // Waits until the status tab has recorded the tapped template.
        idleUntil(() -> status.getSelectedDetail() != null);

        // The picker lists the newest first: green, blue, red. Red, then blue.
        pick(home, 2, 1);
        // startedScreen returns the screen home opened once the picks came back.
        Intent opened = startedScreen(home);
        assertEquals(MultiImageFilterActivity.class.getName(), opened.getComponent().getClassName());
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, opened).setup().get();
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        idleUntil(() -> withMusic.equals(maker.videoUri) && new File(withMusic).length() > 0);
        // At 0.5 s the first pick shows and at 1.8 s the second, so red comes before blue.
        assertEquals(Color.RED, shownAt(withMusic, 0.5));
        assertEquals(Color.BLUE, shownAt(withMusic, 1.8));

        // "More" (the gallery's first tile) with a new photo renders again with it.
        maker.videoUri = null;
        RecyclerView gallery = maker.getBinding().recyclerView;
        ((FrameGalleryAdapter.FrameMoreViewHolder) gallery.findViewHolderForAdapterPosition(0)).binding.moreFrames.performClick();
        // Picks position 0, the newest photo, green.
        pick(maker, 0);
        idleUntil(() -> withMusic.equals(maker.videoUri));
        assertEquals(Color.GREEN, shownAt(withMusic, 0.5));
        // The one new photo fills both frames; the second one opens it in the editor too.
        idleUntil(() -> gallery.findViewHolderForAdapterPosition(2) != null);
        // Position 2 is the second photo's tile, after the More tile at 0 and the first photo at
        // 1.
        gallery.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The editor is opened for a result on the path of the second selected photo.
        assertEquals(maker.mSelected.get(1), shadowOf(maker).getNextStartedActivityForResult().intent.getStringExtra("path"));
    }

    @Test
    public void aPhotoTappedInTheStripIsFramedInTheEditBoxAtTheTemplatesRatio() throws Exception {
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, intent).setup().get();
        RecyclerView strip = maker.getBinding().recyclerView;
        // Position 1 is the first photo's tile; position 0 holds the More tile.
        idleUntil(() -> strip.findViewHolderForAdapterPosition(1) != null);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent edit = shadowOf(maker).getNextStartedActivityForResult().intent;
        assertEquals(1.0f, edit.getFloatExtra("ratio", 0), 0);       // the template's scale=300:300

        ImageEditingActivity editor = Robolectric.buildActivity(ImageEditingActivity.class, edit).setup().get();
        // The image view is set up and decoded in the background, so the test waits until it holds
        // a BitmapDrawable.
        idleUntil(() -> editor.imageView != null && editor.imageView.getDrawable() instanceof BitmapDrawable);
        for (ImageView button : new ImageView[] {editor.getBinding().camera, editor.getBinding().gallery, editor.getBinding().rotate}) {
            assertTrue(button.getDrawable() != null && button.isShown());
        }
        // Apply writes the cropped picture and sets the result with its path.
        editor.getBinding().apply.performClick();
        // Only the bounds are decoded, which is enough to compare the saved size.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(editor).getResultIntent().getStringExtra("path"), size);
        View box = editor.getBinding().mainLayout;                    // the room between the bars
        // At ratio 1 the crop is square and as wide as the box's shorter side; the height check
        // rules out a box that has not been given real room.
        assertTrue(box.getHeight() > box.getWidth() / 2);
        assertEquals(Math.min(box.getWidth(), box.getHeight()), size.outWidth);
        assertEquals(size.outWidth, size.outHeight);
    }

    @Test
    public void collageIsRenderedAndSavedAsAPicture() throws Exception {
        // As on a device, the public Download folder lies under the shared storage root (FileProvider's external-path).
        java.nio.file.Path storage = java.nio.file.Files.createTempDirectory("storage");
        // Both the storage root and the public directory point at one temp folder, so any save
        // would show up in its listing.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage);
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        Intent collage = makerIntent(ImageFrameFilterActivity.class, 3);
        collage.removeExtra("path");
        ActivityController<ImageFrameFilterActivity> controller = Robolectric.buildActivity(ImageFrameFilterActivity.class, collage).setup();
        ImageFrameFilterActivity maker = controller.get();
        // previewPath names the rendered collage once the render has written it.
        idleUntil(() -> maker.previewPath != null && new File(maker.previewPath).length() > 0);

        // Remove logo offers the rewarded ad, which never fills here: the user is told, nothing is saved.
        maker.getBinding().overlayCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Not available,Try again later", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storage.toFile().list().length);

        // The title view saves the picture and opens the viewer on it.
        maker.getBinding().titleView.performClick();
        Intent shown = startedScreen(maker);
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        // The viewer's url extra names a file that exists and has bytes.
        assertTrue(new File(shown.getStringExtra("url")).length() > 0);

        maker.getBinding().cardView.performClick();            // the gallery card opens the frame chooser over the maker
        shadowOf(Looper.getMainLooper()).idle();
        Fragment frames = maker.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(frames instanceof ImageFrameBottomSheetFragment && frames.getView().isShown());
        // Turned, the maker is made again with its chooser.
        frames = controller.recreate().get().getSupportFragmentManager().findFragmentById(R.id.container);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frames instanceof ImageFrameBottomSheetFragment && frames.getView().isShown());
    }

    @Test
    public void aTrackOfTheMusicSheetIsMixedIntoTheVideo() throws Exception {
        MultiImageFilterActivity maker = Robolectric.buildActivity(MultiImageFilterActivity.class, intent).setup().get();
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        idleUntil(() -> withMusic.equals(maker.videoUri));
        // Cleared so the final wait only passes on a new mix.
        maker.videoUri = null;

        // First the track can't be saved (its file's place is taken): the progress closes with a message.
        File blocked = new File(maker.getCacheDir(), "tempMusic.mp3.temp");
        // A directory sitting at the temp file's path makes writing the track fail.
        assertTrue(blocked.mkdirs());
        // Two rounds: the first fails on the blocked path, the second succeeds once the block is
        // removed.
        for (int attempt = 0; attempt < 2; attempt++) {
            maker.getBinding().footerContainer.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The music sheet is looked up by its tag "category".
            MusicListBottomSheet sheet = (MusicListBottomSheet) maker.getSupportFragmentManager().findFragmentByTag("category");
            RecyclerView list = sheet.getBinding().list;
            idleUntil(() -> list.getAdapter().getItemCount() > 2);
            // Scrolling first so that row 2 has a bound view holder to click.
            list.scrollToPosition(2);
            idleUntil(() -> list.findViewHolderForAdapterPosition(2) instanceof MusicPreviewAdapter.MusicViewHolder);
            ((MusicPreviewAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(2)).binding.titleView.performClick();
            if (attempt == 0) {
                idleUntil(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
                // The progress dialog must be closed after the failure, not left showing.
                assertFalse(MusicSelectionActivityTest.lastShownDialog().isShowing());
                // Removing the block lets the second attempt write the track.
                blocked.delete();
            }
        }
        idleUntil(() -> withMusic.equals(maker.videoUri));
        // musicPath ends as tempMusic.mp3 in the cache, without the .temp suffix of the blocked
        // path.
        assertEquals(new File(maker.getCacheDir(), "tempMusic.mp3").getAbsolutePath(), maker.musicPath);
    }
}
