/*
 * Opens the frames, filters and wallpaper destinations of the home screen and follows each to its
 * result: a frame editor started with a picked image, the filters hint with no photo, a filter
 * list answered while the app is stopped, each picked photo shown, a framed image saved and then
 * shared, and a system wallpaper set. Here HomeActivity is built directly, with the image and
 * notification permissions granted first, and the controller is kept so a test can stop and
 * restart it. Photo picks are answered with receiveResult, carrying a file Uri under "intent_path"
 * as the picker does. Waits use GameTaps.idle and idleUntil, or loops of up to 400 rounds that
 * re-read the state.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import static app.clicks2.GameTaps.idle;
import static app.clicks2.GameTaps.idleUntil;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import contentserver.ContentServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The home screen's frames, filters and wallpaper destinations, each to its result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HomeTabsTest {
    /**
     * Applied both per class and per test, with closeDatabase handed to it.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.server(HomeScreens::closeDatabase);

    /**
     * Kept so a test can drive the lifecycle itself, with pause, stop, start and resume.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void startHome() throws Exception {
        // Granted before setup, so the activity sees the permissions from its first create.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
        // Unlike HomeScreens.home, this intent has no "is_from" extra.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle(10, 100);
    }

    /** Opens a destination of the bottom bar or the drawer and returns its view. */
    View open(int destination) throws Exception {
        // Navigates through the controller directly, without touching the bottom bar or drawer
        // views.
        home.navController.navigate(destination);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));   // the fragment transition
        idle(20, 100);
        // Returns the nav host view, so the lookups that follow only search the destination just
        // opened.
        return home.findViewById(R.id.nav_host_fragment_activity_home_new);
    }

    @Test
    public void framesTabPicksAnImageForAFrameAndOpensTheFrameEditor() throws Exception {
        View frames = open(R.id.navigation_frames);
        // The served frame list has two entries.
        assertEquals(2, ((RecyclerView) frames.findViewById(R.id.collection_list)).getAdapter().getItemCount());
        frames.findViewById(R.id.list).findViewById(R.id.thumb1).performClick();
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertNotNull(picker);
        // Answers the picker as it would answer, with a copy of the red image as a file Uri under
        // "intent_path".
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(picked())));
        Intent editor = null;
        // The editor starts only after work off the main thread, so this polls up to 400 rounds of
        // idling and re-reads the next started activity each time.
        for (int i = 0; i < 400 && editor == null; i++) {
            idle(1, 100);
            editor = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(FrameEditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The editor gets the served address of the image as "url" and a non-empty local file as
        // "path".
        assertEquals(ContentServer.baseUrl() + "media/red.png", editor.getStringExtra("url"));
        assertTrue(new File(editor.getStringExtra("path")).length() > 0);
    }

    @Test
    public void filtersTabAsksForAPhotoUntilOneIsPicked() throws Exception {
        View filters = open(R.id.navigation_filters);
        // With no photo chosen yet, the hint is shown and the image container is gone.
        assertEquals(View.VISIBLE, filters.findViewById(R.id.hint_layout).getVisibility());
        assertEquals(View.GONE, filters.findViewById(R.id.image_container).getVisibility());
    }

    @Test
    public void filtersAnsweredWhileTheAppIsInTheBackgroundShowWhenItReturns() throws Exception {
        // Sets a photo on the activity before navigating, so the filters screen has an image to
        // filter.
        home.selectedFile = picked();
        // Runs the pending fragment transactions at once, so the filters view is created and sends
        // its request before the activity is stopped.
        home.navController.navigate(R.id.navigation_filters);
        ((NavHostFragment) home.getSupportFragmentManager().getFragments().get(0)).getChildFragmentManager()
                .executePendingTransactions();        // the filters view asks for its first page
        // Pause and stop while the request is still pending, so its answer arrives while the app
        // is in the background.
        controller.pause().stop();
        idle(20, 100);
        controller.start().resume();
        idle(20, 100);
        RecyclerView list = home.findViewById(R.id.filterList);
        // After resume, both filter rows from the answer are shown.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void filtersTabShowsEachPickedPhoto() throws Exception {
        View filters = open(R.id.navigation_filters);
        ImageView shown = filters.findViewById(R.id.main_image);
        // The first pick goes through the hint and the second through the gallery button, so the
        // second photo must replace the first.
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            filters.findViewById(color == Color.RED ? R.id.hint_layout : R.id.btn_gallery).performClick();
            Intent picker = shadowOf(home).getNextStartedActivity();
            // Named by the colour's int value, so the two picks never share a file; Color.RED is
            // -65536, which gives photo-65536.png.
            File photo = new File(home.getCacheDir(), "photo" + color + ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(photo)));
            // Pixel (5, 5) lies inside the 40 by 40 bitmap; matching it to the colour proves the
            // shown drawable is this pick and not the previous one.
            idleUntil(() -> shown.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) shown.getDrawable()).getBitmap().getPixel(5, 5) == color);
        }
    }

    @Test
    public void filtersTabSavesAndThenSharesTheFramedImage() throws Exception {
        home.selectedFile = picked();
        View filters = open(R.id.navigation_filters);
        // Applies the first filter in the list before saving.
        filters.findViewById(R.id.filterList).findViewById(R.id.img).performClick();
        idle(5, 100);

        filters.findViewById(R.id.dwn_image).performClick();
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images");
        // Polls until the folder holds a file and the progress dialog has closed, at most 400
        // rounds. The share below must not start while the save is still running.
        for (int i = 0; i < 400 && (folder.list() == null || folder.list().length == 0 || home.progressDialog.isShowing()); i++) idle(1, 100);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Exactly one file is saved; its name starts with "Piczy" and it has content.
        assertTrue(saved[0].getName().startsWith("Piczy") && saved[0].length() > 0);

        // The finished save job must not keep the share from running.
        filters.findViewById(R.id.share_image).performClick();
        // Polls up to 400 rounds for the chooser, which starts after the image is written to
        // temp.png in the cache.
        Intent chooser = null;
        for (int i = 0; i < 400 && chooser == null; i++) {
            idle(1, 100);
            chooser = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(new File(home.getCacheDir(), "temp.png").length() > 0);
    }

    @Test
    public void wallpaperTabSetsThePickedWallpaper() throws Exception {
        View wallpapers = open(R.id.navigation_wallpaper);
        // Picks the first wallpaper in the list, then apply sets it.
        wallpapers.findViewById(R.id.list).findViewById(R.id.image).performClick();
        idle(20, 100);
        wallpapers.findViewById(R.id.apply).performClick();
        idle(20, 100);
        // The shadow WallpaperManager keeps the bitmap set for the system flag; a non-null bitmap
        // means apply reached it.
        assertNotNull(shadowOf(WallpaperManager.getInstance(home)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
