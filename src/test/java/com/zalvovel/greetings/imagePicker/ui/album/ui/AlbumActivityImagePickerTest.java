/*
 * Walks the image picker the way app screens use it: a plain AppCompatActivity registers a result
 * launcher and launches through ImagePickerHost and ImagePickerBuilder. Each screen that is
 * started, first albums, then images, then detail, is read off its starter's shadow and built by
 * hand from that intent. Each screen's result is then handed back to the screen that started it
 * with receiveResult, up to the caller, where the chosen Uris arrive under "intent_path" and also
 * in MyApplication's pickedImages. Images are inserted with MediaRows under the
 * ScanningMediaScanner shadow. Further tests cover albums with no images or no permission, and the
 * crop screen.
 */
package com.zalvovel.greetings.imagePicker.ui.album.ui;

import static app.clicks2.GameTaps.idle;
import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerHost;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.detail.ui.DetailImageActivityImagePicker;
import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;
import com.zalvovel.greetings.media.MediaRows;
import com.zalvovel.greetings.media.ScanningMediaScanner;
import com.zalvovel.greetings.utils.CropImageActivity;
import com.zalvovel.greetings.utils.MyApplication;
import imageloader.ImageLoaderEngine;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The image picker as the screens call it: ImagePickerHost/ImagePickerBuilder -> albums -> images -> the Uri under "intent_path". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ScanningMediaScanner.class)
public class AlbumActivityImagePickerTest {
    private static void grant() {
        // Needed before the albums screen is built, or it asks for the permission and shows itself
        // empty, as the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @Test
    public void picksAnImageOfAnAlbumForTheCaller() throws Exception {
        grant();
        MediaRows.register();
        Uri camera1 = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/c1.png", 20, 20, Color.RED, 1, "Camera");
        MediaRows.insertImage(RuntimeEnvironment.getApplication(), "Pictures/s1.png", 20, 20, Color.GREEN, 2, "Screenshots");
        Uri camera2 = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/c2.png", 20, 20, Color.BLUE, 1, "Camera");

        // A caller screen: registers its launcher, builds the picker as the frame and PIP editors do.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity caller = controller.get();
        List<ActivityResult> results = new ArrayList<>();
        ActivityResultLauncher<Intent> launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), results::add);
        controller.start().resume();
        ImagePickerBuilder builder = new ImagePickerHost(caller, null).initialize(new ImageLoaderEngine());
        builder.setSingleSelection();
        builder.setMaxSelection(1);
        builder.setAllImagesTitle();
        builder.launch(launcher);
        // The builder's launch shows up on the caller as a start for result; that intent builds
        // the albums screen.
        Intent toAlbums = shadowOf(caller).getNextStartedActivityForResult().intent;

        AlbumActivityImagePicker albums = Robolectric.buildActivity(AlbumActivityImagePicker.class, toAlbums).setup().get();
        // Polls up to 400 rounds until the albums have loaded, then idles twice more before the
        // list is read.
        for (int i = 0; i < 400 && albums.albums.isEmpty(); i++) idle(1, 50);
        idle(2, 50);
        RecyclerView albumList = albums.findViewById(R.id.recycler_album_list);
        // Three rows: first the "All of your photos" entry counting all 3 images, then Camera with
        // 2; Screenshots is the third.
        assertEquals(3, albumList.getAdapter().getItemCount());
        assertEquals("All of your photos", ((TextView) albumList.getChildAt(0).findViewById(R.id.txt_album_name)).getText().toString());
        assertEquals("3", ((TextView) albumList.getChildAt(0).findViewById(R.id.txt_album_count)).getText().toString());
        assertEquals("Camera", ((TextView) albumList.getChildAt(1).findViewById(R.id.txt_album_name)).getText().toString());
        assertEquals("2", ((TextView) albumList.getChildAt(1).findViewById(R.id.txt_album_count)).getText().toString());

        // Opens the Camera album.
        albumList.getChildAt(1).performClick();
        Intent toImages = shadowOf(albums).getNextStartedActivityForResult().intent;
        PickerActivityImagePicker images = Robolectric.buildActivity(PickerActivityImagePicker.class, toImages).setup().get();
        for (int i = 0; i < 400 && images.images.isEmpty(); i++) idle(1, 50);
        idle(2, 50);
        RecyclerView grid = images.findViewById(R.id.recycler_picker_list);
        assertEquals(2, grid.getAdapter().getItemCount());
        // camera2 was inserted after camera1 yet comes first, so the newest image leads; tapping
        // child 1 picks camera1.
        assertEquals(camera2, images.images.get(0).uri);
        grid.getChildAt(1).performClick();
        // With single selection, one tap ends the images screen at once, with no detail screen.
        assertTrue(images.isFinishing());

        // The result is handed up one level at a time: images to albums, which then finishes, and
        // albums to the caller.
        shadowOf(albums).receiveResult(toImages, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        idle(2, 50);
        assertTrue(albums.isFinishing());
        shadowOf(caller).receiveResult(toAlbums, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        idle(2, 50);
        assertEquals(Activity.RESULT_OK, results.get(0).getResultCode());
        // A single pick comes back as one Uri under "intent_path" and is also stored in
        // pickedImages.
        assertEquals(camera1, results.get(0).getData().getParcelableExtra("intent_path", Uri.class));
        assertEquals(Collections.singletonList(camera1), MyApplication.getInstance().pickedImages);
    }

    /**
     * Answers the picker that caller started with several images allowed: "all images", a tap on
     * its first image, then on the detail pages a tap on the select button of each page given and
     * done; a finished pick is handed back to caller.
     */
    public static void pick(Activity caller, int... pages) throws Exception {
        Intent toAlbums = shadowOf(caller).getNextStartedActivityForResult().intent;
        AlbumActivityImagePicker albums = Robolectric.buildActivity(AlbumActivityImagePicker.class, toAlbums).setup().get();
        // Child 0 is the "all images" album.
        idleUntil(() -> albums.albumList.getChildCount() > 0);
        albums.albumList.getChildAt(0).performClick();
        Intent toImages = shadowOf(albums).getNextStartedActivityForResult().intent;
        PickerActivityImagePicker images = Robolectric.buildActivity(PickerActivityImagePicker.class, toImages).setup().get();
        idleUntil(() -> images.imageGrid.getChildCount() > 0);
        // With several images allowed, tapping an image opens the detail pager instead of
        // finishing.
        images.imageGrid.getChildAt(0).performClick();
        Intent toDetail = shadowOf(images).getNextStartedActivityForResult().intent;
        DetailImageActivityImagePicker detail = Robolectric.buildActivity(DetailImageActivityImagePicker.class, toDetail).setup().get();
        for (int page : pages) {
            // Each page number moves the pager there without animation, then toggles that page's
            // select button; repeating a page deselects it.
            detail.viewPager.setCurrentItem(page, false);
            detail.radioButton.performClick();
        }
        detail.findViewById(R.id.btn_detail_done).performClick();
        // The picker's screens are answered here: what the app starts next is what counts.
        shadowOf(caller).clearNextStartedActivities();
        // The detail screen finishes only when the pick is accepted. On done with nothing
        // selected, it stays open and only a toast shows, so no results are passed up and the
        // caller gets nothing.
        if (detail.isFinishing()) {
            shadowOf(images).receiveResult(toDetail, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            shadowOf(albums).receiveResult(toImages, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
            shadowOf(caller).receiveResult(toAlbums, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
            idle(2, 50);
        }
    }

    @Test
    public void picksSeveralImagesUpToTheLimitAsTheTwoPhotoMakerAsks() throws Exception {
        grant();
        MediaRows.register();
        Uri red = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/red.png", 20, 20, Color.RED, 1, "Camera");
        Uri green = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/green.png", 20, 20, Color.GREEN, 1, "Camera");
        MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/blue.png", 20, 20, Color.BLUE, 1, "Camera");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        AppCompatActivity caller = controller.get();
        List<ActivityResult> results = new ArrayList<>();
        ActivityResultLauncher<Intent> launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), results::add);
        controller.start().resume();
        ImagePickerBuilder builder = new ImagePickerHost(caller, null).initialize(new ImageLoaderEngine());
        builder.setMaxSelection(2);
        builder.setSingleSelection();
        builder.setMaxReachedMessage();
        builder.setEmptyMessage();

        // Done with nothing selected only says so.
        builder.launch(launcher);
        // No pages given, so done is pressed with nothing selected.
        pick(caller);
        assertEquals("Please Select some images", ShadowToast.getTextOfLatestToast());
        assertTrue(results.isEmpty());

        // Newest first: blue, green, red. Red, blue, blue again (deselected), green, then blue is one too many.
        builder.launch(launcher);
        pick(caller, 2, 0, 0, 1, 0);
        // The fifth toggle, on blue, is refused with this toast; the two already chosen are
        // returned in the order they were selected.
        assertEquals("You can't select any more.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, results.get(0).getResultCode());
        assertEquals(Arrays.asList(red, green), results.get(0).getData().getParcelableArrayListExtra("intent_path", Uri.class));
        assertEquals(Arrays.asList(red, green), MyApplication.getInstance().pickedImages);
    }

    @Test
    public void withoutImagesOrWithoutAccessTheAlbumsSayTheyAreEmpty() throws Exception {
        AlbumActivityImagePicker denied = Robolectric.buildActivity(AlbumActivityImagePicker.class).setup().get();
        // Without the permission, setup requests it with the activity's own request code.
        assertEquals(AlbumActivityImagePicker.PERMISSION_REQUEST_CODE, shadowOf(denied).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED; a refusal leaves the empty text visible.
        denied.onRequestPermissionsResult(AlbumActivityImagePicker.PERMISSION_REQUEST_CODE, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new int[]{-1});
        assertEquals(View.VISIBLE, denied.findViewById(R.id.txt_album_empty).getVisibility());

        grant();
        MediaRows.register();
        // Permission granted but no images inserted: the adapter has no rows and the empty text
        // shows.
        AlbumActivityImagePicker empty = Robolectric.buildActivity(AlbumActivityImagePicker.class).setup().get();
        idle(10, 50);
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.recycler_album_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_album_empty).getVisibility());
    }

    @Test
    public void theCropKeepsTheCentredSquareOrTheWholeImage() throws Exception {
        // A 90 by 30 image, wider than tall, so the two crops give different sizes.
        Bitmap wide = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(source)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The square crop keeps the centred 30 by 30 part; the original button keeps the whole 90
        // by 30 image. Both stay 30 high.
        for (int button : new int[]{R.id.crop_square_bt, R.id.crop_original_bt}) {
            CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, new Intent().putExtra("uri", source.getAbsolutePath())).setup().get();
            crop.findViewById(button).performClick();
            idle(3, 50);
            assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
            // The cropped file's path comes back under "url".
            Bitmap result = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("url"));
            assertEquals(button == R.id.crop_square_bt ? 30 : 90, result.getWidth());
            assertEquals(30, result.getHeight());
        }
        CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, new Intent().putExtra("uri", source.getAbsolutePath())).setup().get();
        // Cancel finishes the screen with no result intent.
        cancelled.findViewById(R.id.crop_cancel_bt).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getResultIntent());

        // With no "uri" extra, the crop screen finishes at once and says no image was selected.
        CropImageActivity nothing = Robolectric.buildActivity(CropImageActivity.class, new Intent()).setup().get();
        assertTrue(nothing.isFinishing());
        assertEquals("image not selected", ShadowToast.getTextOfLatestToast());
    }
}
