/*
 * Robolectric tests of FrameEditImageActivity opened with text, photo path and frame url extras,
 * against the content server that SERVER keeps on the ApiClient's port. open writes a 60x80 red
 * PNG, optionally grants the media permissions and builds the activity into the static controller.
 * The helpers pick tools by list position, count views the user added, wait out the render, and
 * read saved output both from Download/Wishes/images and from the Room table of saved files.
 * Between steps each test idles the main looper so posted work, loads and scan callbacks run
 * before its assertions.
 */
package com.zalvovel.greetings.photoediting;

import static app.clicks2.GameTaps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.greetings.media.MediaRows;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.media.ScanningMediaScanner;
import com.zalvovel.greetings.utils.CropImageActivity;
import com.zalvovel.greetings.utils.MyApplication;
import contentserver.ContentServer;
import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The frame editor as its callers open it: a photo ("path") under a frame ("url"), edited with the tools and saved or shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(shadows = ScanningMediaScanner.class)
public class FrameEditImageActivityTest {
    /**
     * Granted or denied together; onRequestPermissionsResult receives results in this order, one
     * per entry.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * As a ClassRule it stops the server after the class; as a Rule it moves the server onto the
     * port the ApiClient's Retrofit was built with before each test.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.onApiClientsPort();

    @Before
    public void instructionsSeen() {
        // The gesture instructions load their animations from the product's media host; they are shown once, here already.
        MyApplication.instance2.putPrefBoolean("text", true);
        MyApplication.instance2.putPrefBoolean("emoji", true);
        // scanned is static, so clearing it keeps one test's scans out of the next.
        ScanningMediaScanner.scanned.clear();
    }

    @Before
    public void forgetTheLastTestsFolders() throws Exception {
        HomeScreens.forgetFileRoots();
    }

    /**
     * Kept so a test can recreate the activity that open built; each open replaces it.
     */
    private static ActivityController<FrameEditImageActivity> controller;

    /** Opens the editor with the extras ActionRunnable kind 4 sends for a chosen quote frame. */
    private static FrameEditImageActivity open(boolean granted) throws Exception {
        // With granted false nothing is granted here, and the permission test expects save to ask
        // first with request code 1.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        }
        // Its 60 px width is what the first test checks to confirm the editor shows this file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditImageActivity.class);
        intent.putExtra("text", "Good morning");
        intent.putExtra("path", photo.getAbsolutePath());
        // The frame overlay is fetched from the content server's media/frame.png.
        intent.putExtra("url", ContentServer.baseUrl() + "media/frame.png");
        controller = Robolectric.buildActivity(FrameEditImageActivity.class, intent).setup();
        // Lets the loads started during setup land before the caller reads views.
        idle(10, 50);
        return controller.get();
    }

    /** Lets the render (on PhotoEditor's IO dispatcher), the scan and what follows them finish. */
    private static void rendered(FrameEditImageActivity activity) throws Exception {
        // Waits while the progress dialog shows, for at most 800 extra idles, then idles a little
        // more so work posted after it closes (scan callback, next activity) runs too.
        idle(2, 50);
        for (int i = 0; i < 800 && activity.progressDialog != null && activity.progressDialog.isShowing(); i++) idle(1, 50);
        idle(5, 50);
    }

    private static void click(RecyclerView list, int position) throws Exception {
        // Scrolling first makes sure the holder is laid out; findViewHolderForAdapterPosition
        // returns null for a position that is not.
        list.scrollToPosition(position);
        idle(2, 50);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(3, 50);
    }

    /**
     * Positions as the tests use them: 0 brush, 1 text, 2 eraser, 3 filter, 4 emoji, 5 sticker, 6
     * change image, 9 undo, 10 redo.
     */
    private static void tool(FrameEditImageActivity activity, int position) throws Exception {
        click(activity.binding.rvConstraintTools, position);
    }

    /** Views the user added on the photo: the editor's own text/emoji/sticker frames. */
    private static int added(FrameEditImageActivity activity) {
        int count = 0;
        ViewGroup editor = activity.binding.photoEditorView;
        for (int i = 0; i < editor.getChildCount(); i++) {
            // Only children containing the editor's frmBorder count, so the photo itself is left
            // out; text, emoji and sticker give 3.
            if (editor.getChildAt(i).findViewById(ja.burhanrashid52.photoeditor.R.id.frmBorder) != null) count++;
        }
        return count;
    }

    private static File[] saved() {
        // listFiles returns null when the folder does not exist yet, which counts as no saved
        // file.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images").listFiles();
        return files == null ? new File[0] : files;
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<app.entities.SavedFile> savedRows(Activity activity) throws Exception {
        Object[] value = new Object[1];
        // The one-element array carries the LiveData value out of the lambda; the loop waits up to
        // 400 idles for the first emission.
        DownsRoomDatabase.getInstance(activity).savedFileDao().getAll().observeForever(v -> value[0] = v);
        for (int i = 0; i < 400 && value[0] == null; i++) idle(1, 50);
        return (java.util.List<app.entities.SavedFile>) value[0];
    }

    @Test
    public void editsTheFrameWithTheToolsAndSavesIt() throws Exception {
        FrameEditImageActivity activity = open(true);
        assertEquals(View.VISIBLE, activity.binding.editLayoutGroup.getVisibility());
        // A width of 60 shows the source is the photo from the "path" extra.
        assertEquals(60, ((BitmapDrawable) activity.binding.photoEditorView.getSource().getDrawable()).getBitmap().getWidth());
        android.widget.ImageView frame = activity.findViewById(R.id.frame_overlay);
        // The overlay arrives asynchronously from the server, so this polls for up to 400 idles
        // before asserting.
        for (int i = 0; i < 400 && frame.getDrawable() == null; i++) idle(1, 50);
        assertNotNull(frame.getDrawable());

        tool(activity, 1); // text
        // "h" is the tag the text dialog is shown under.
        AddTextDialogFragment dialog = (AddTextDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("h");
        dialog.editText.setText("Hello");
        dialog.doneButton.performClick();
        idle(3, 50);
        tool(activity, 4); // emoji
        ((RecyclerView) activity.emojiSheet.getDialog().findViewById(R.id.rvEmoji)).getChildAt(0).performClick();
        idle(3, 50);
        tool(activity, 5); // sticker: the collections and stickers of the content server
        RecyclerView stickers = activity.binding.popupFramelayout.findViewById(R.id.list);
        for (int i = 0; i < 400 && stickers.getAdapter().getItemCount() == 0; i++) idle(1, 50);
        click(stickers, 0);
        // Text, emoji and sticker make 3 added views once the sticker load finishes.
        for (int i = 0; i < 400 && added(activity) < 3; i++) idle(1, 50);
        assertEquals(3, added(activity));
        // A back stack of 0 shows the sticker panel closed after the pick.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());

        tool(activity, 0); // brush
        assertTrue(activity.mainPhotoEditor.getBrushDrawableMode());
        assertTrue(activity.brushSheet.isAdded());
        tool(activity, 2); // eraser
        assertEquals(activity.getString(R.string.label_eraser_mode), activity.binding.txtCurrentTool.getText().toString());
        // Undo removes the last added view, the sticker, 3 to 2; redo restores it, 2 to 3.
        tool(activity, 9); // undo takes the sticker off, redo puts it back
        assertEquals(2, added(activity));
        tool(activity, 10);
        assertEquals(3, added(activity));

        activity.binding.downloadTv.performClick();
        rendered(activity);
        // One save gives one file named WishMe_Photo..., its path in the saved-files table, and
        // ImageShowActivity opened with that path as "url".
        assertEquals(1, saved().length);
        assertTrue(saved()[0].getName().startsWith("WishMe_Photo"));
        assertEquals(saved()[0].getAbsolutePath(), savedRows(activity).get(0).path);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved()[0].getAbsolutePath(), shown.getStringExtra("url"));
    }

    @Test
    public void aPermissionGrantRunsTheChosenSaveOrShareOnce() throws Exception {
        FrameEditImageActivity activity = open(false);
        activity.binding.downloadTv.performClick();
        idle(5, 50);
        assertEquals(0, saved().length);
        // The save asked for MEDIA with request code 1 instead of writing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        // -1 is PERMISSION_DENIED for both, so the pending save must not run.
        activity.onRequestPermissionsResult(1, MEDIA, new int[]{-1, -1});
        idle(10, 50);
        assertEquals(0, saved().length);

        // The shadow is granted too, so checks of the granted state agree with the result passed
        // in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        activity.onRequestPermissionsResult(1, MEDIA, new int[]{0, 0});
        rendered(activity);
        assertEquals(1, saved().length);

        // Denying again makes share ask; its grant must run the share, not the earlier save again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(MEDIA);
        activity.binding.shareTv.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        activity.onRequestPermissionsResult(1, MEDIA, new int[]{0, 0});
        rendered(activity);
        // Still one file: the share writes nothing into Download/Wishes/images.
        assertEquals(1, saved().length);
        int shown = 0, shared = 0;
        // Drains every started intent: exactly one ImageShowActivity from the save and one chooser
        // from the share shows each grant ran its own action once.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) shared++;
            else if (next.getComponent() != null && ImageShowActivity.class.getName().equals(next.getComponent().getClassName())) shown++;
        }
        assertEquals(1, shown);
        assertEquals(1, shared);
    }

    @Test
    public void theMarkIsOnTheRenderedImageUntilARewardRemovesIt() throws Exception {
        FrameEditImageActivity activity = open(true);
        activity.binding.shareTv.performClick();
        // The mark is visible when share is tapped and hidden once the render is done; the shared
        // image is written to temp.png in the cache.
        assertEquals(View.VISIBLE, activity.binding.watermarkTextview.getVisibility());
        rendered(activity);
        assertEquals(View.GONE, activity.binding.watermarkTextview.getVisibility());
        assertTrue(new File(activity.getCacheDir(), "temp.png").exists());
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        // The rewarded ad never fills here: the mark stays.
        activity.binding.removeLogoEditImageBt.performClick();
        idle(3, 50);
        assertEquals("Not available,Try again later", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.rewardEarned);
        assertEquals(View.VISIBLE, activity.binding.removeLogoEditImageBt.getVisibility());

        // The listener is invoked directly with a RewardItem of 1 "coins", as an earned reward
        // would call it.
        new app.photoedit.ui.RewardAdListener(activity).onRewardEarned(new com.google.android.gms.ads.rewarded.RewardItem() {
            public int getAmount() { return 1; }
            public String getType() { return "coins"; }
        });
        idle(25, 50);
        assertEquals(View.GONE, activity.binding.removeLogoEditImageBt.getVisibility());
        activity.binding.downloadTv.performClick();
        // After the reward the mark stays hidden at save time.
        assertEquals(View.GONE, activity.binding.watermarkTextview.getVisibility());
        rendered(activity);
        assertEquals(1, saved().length);
    }

    @Test
    public void changeImageTakesThePickedPhotoThroughTheCrop() throws Exception {
        MediaRows.register();
        // A 100x50 blue picture in bucket 3, "Camera", for the picker to return.
        Uri picked = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/wide.png", 100, 50, Color.BLUE, 3, "Camera");
        FrameEditImageActivity activity = open(true);
        tool(activity, 6);
        Intent toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivityImagePicker.class.getName(), toPicker.getComponent().getClassName());
        // Cancelling the picker only toasts "Task Cancelled"; no crop is started.
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_CANCELED, null);
        idle(2, 50);
        assertEquals("Task Cancelled", ShadowToast.getTextOfLatestToast());

        tool(activity, 6);
        toPicker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picked Uri goes back in the intent_path extra, which leads to CropImageActivity.
        shadowOf(activity).receiveResult(toPicker, Activity.RESULT_OK, new Intent().putExtra("intent_path", picked));
        idle(2, 50);
        Intent toCrop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), toCrop.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, toCrop).setup().get();
        // The square crop finishes the crop screen; its result is then delivered to the editor by
        // hand.
        crop.findViewById(R.id.crop_square_bt).performClick();
        idle(5, 50);
        assertTrue(crop.isFinishing());
        shadowOf(activity).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        idle(5, 50);
        Bitmap shown = ((BitmapDrawable) activity.binding.photoEditorView.getSource().getDrawable()).getBitmap();
        // The square crop of the 100x50 picture is expected back as 50x50, the shorter side.
        assertEquals(50, shown.getWidth());
        assertEquals(50, shown.getHeight());
    }

    @Test
    public void theStickerPanelStillAddsAStickerAfterTheScreenIsRecreated() throws Exception {
        // Opens the sticker panel, then recreates the activity; the recreated panel must still add
        // a sticker.
        tool(open(true), 5);
        FrameEditImageActivity activity = controller.recreate().get();
        idle(10, 50);
        RecyclerView stickers = activity.binding.popupFramelayout.findViewById(R.id.list);
        for (int i = 0; i < 400 && stickers.getAdapter().getItemCount() == 0; i++) idle(1, 50);
        click(stickers, 0);
        for (int i = 0; i < 400 && added(activity) < 1; i++) idle(1, 50);
        assertEquals(1, added(activity));
    }

    @Test
    public void backClosesTheStickerPanelThenTheFilterPanelThenAsksToSave() throws Exception {
        FrameEditImageActivity activity = open(true);
        // Filter panel via tool 3, then the sticker panel via tool 5, which adds one back stack
        // entry.
        tool(activity, 3);
        assertTrue(activity.filterPanelShown);
        assertTrue(activity.binding.rvFilterView.getAdapter().getItemCount() > 0);
        tool(activity, 5);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());

        // The first back pops the sticker panel while the filter panel stays shown.
        activity.onBackPressed();
        idle(3, 50);
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(activity.filterPanelShown);
        // The second back closes the filter panel and the title returns to the app name.
        activity.onBackPressed();
        assertFalse(activity.filterPanelShown);
        assertEquals(activity.getString(R.string.app_name), activity.binding.txtCurrentTool.getText().toString());
        // The third back shows the save dialog instead of finishing; its positive button saves one
        // file.
        activity.onBackPressed();
        idle(2, 50);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        rendered(activity);
        assertEquals(1, saved().length);
    }
}
