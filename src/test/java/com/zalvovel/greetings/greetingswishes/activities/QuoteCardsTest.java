/*
 * Tests the quote-card screens: the TextFrame push that picks an image and opens the frame editor,
 * the CreateOwn maker's text, font, size, colour, background and filter panels, and the image
 * export to aspect ratios. Screens are reached through push(), which builds the splash with type
 * and url extras and then the activity it starts, or through customize(), which adds a tap on the
 * viewer's customize button. Loading runs on other threads, so the tests call the imported idle
 * helper, or poll it in bounded loops, before asserting. Saved output is read back from
 * Download/Wishes/images under external storage, and exported sizes are read back with bounds-only
 * bitmap decoding.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import static app.clicks2.GameTaps.idle;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.media.ScanningMediaScanner;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import contentserver.ContentServer;
import app.levels.LevelManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.io.File;
import java.util.Collections;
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

/** Quote cards (push TextFrame), the own-card maker (push CreateOwn) and the export to an aspect ratio. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class QuoteCardsTest {
    /**
     * The rule is class-wide and per test at once and is given HomeScreens.closeDatabase.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.server(HomeScreens::closeDatabase);

    @Before
    public void grantImages() {
        // Grants image reading and notification posting before each test so that the screens do
        // not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS");
    }

    /** Lets the main looper and the worker threads (HTTP, FFmpeg, coroutines) run for a while. */
    /** The splash with the extras of a push, then the activity it starts. */
    static Activity push(String type, String url) throws Exception {
        // The intent has no component, but building SplashActivity explicitly still hands it the
        // push extras.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("type", type).putExtra("url", url)).setup().get();
        idle(10, 100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started screen is built by reflection on the intent's class name, so callers cast
        // the result to the type they expect.
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(20, 100);
        return activity;
    }

    @Test
    public void textFramePushPicksAnImageAndOpensTheFrameEditorWithTheFrame() throws Exception {
        String frame = ContentServer.baseUrl() + "media/frame.png";
        QuotesSelectorActivity selector = (QuotesSelectorActivity) push("TextFrame", frame);
        // The selector shows two collections, and its feed adapter must already hold items.
        assertEquals(2, ((RecyclerView) selector.findViewById(R.id.collection_list)).getAdapter().getItemCount());
        assertTrue(selector.feedAdapter.getItemCount() > 0);

        Intent picker = shadowOf(selector).getNextStartedActivity();
        assertNotNull("the push opens the picker at once", picker);
        // Answers the picker with RESULT_OK and an intent_path extra holding the file Uri of
        // picked().
        shadowOf(selector).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(picked())));
        Intent editor = null;
        // Polls up to 400 rounds, stopping as soon as the selector starts the editor.
        for (int i = 0; i < 400 && editor == null; i++) {
            idle(1, 100);
            editor = shadowOf(selector).getNextStartedActivity();
        }
        assertEquals(FrameEditImageActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(frame, editor.getStringExtra("url"));
        // The editor's path extra must point to a file that has already been written and is
        // non-empty.
        assertTrue(new File(editor.getStringExtra("path")).length() > 0);
    }

    @Test
    public void createOwnPushTakesTextAFilterAndSavesTheCard() throws Exception {
        CreateOwnActivity maker = (CreateOwnActivity) push("CreateOwn", ContentServer.baseUrl() + "media/yellow.png");
        // The text button adds the editing fragment under the tag "edit", which is looked up
        // below.
        maker.findViewById(R.id.ic_text_edit).performClick();
        idle(3, 100);
        Fragment editing = maker.getSupportFragmentManager().findFragmentByTag("edit");
        ((EditText) editing.getView().findViewById(R.id.edit_text)).setText("Hello card");
        editing.getView().findViewById(R.id.done).performClick();
        idle(3, 100);
        assertEquals("Hello card", maker.quoteTextView.getText().toString());

        ((TabLayout) maker.findViewById(R.id.collection_list)).getTabAt(4).select();
        idle(10, 100);
        int before = ((BitmapDrawable) maker.getBinding().thumbnailView.getDrawable()).getBitmap().getPixel(5, 5);
        RecyclerView filters = maker.findViewById(R.id.filterRecycler);
        // Taps the second filter's thumbnail, so the change is caused by applying a filter rather
        // than by the default.
        filters.getChildAt(1).findViewById(R.id.thumbnail).performClick();
        assertNotEquals(before, ((BitmapDrawable) maker.getBinding().thumbnailView.getDrawable()).getBitmap().getPixel(5, 5));

        maker.findViewById(R.id.ic_file_download).performClick();
        idle(20, 100);
        // Exactly one card must be saved, named with the Custom_Quotes prefix and non-empty.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Custom_Quotes") && saved[0].length() > 0);
    }

    @Test
    public void createOwnPanelsRestyleTextAndBackground() throws Exception {
        CreateOwnActivity maker = (CreateOwnActivity) push("CreateOwn", ContentServer.baseUrl() + "media/yellow.png");
        TabLayout tabs = maker.findViewById(R.id.collection_list);
        TextView quote = maker.quoteTextView;

        tabs.getTabAt(1).select();                    // fonts from assets/fonts
        idle(5, 100);
        Typeface font = quote.getTypeface();
        RecyclerView fonts = panel(maker, 1).findViewById(R.id.font_list);
        assertTrue(fonts.getAdapter().getItemCount() > 1);
        fonts.getChildAt(0).findViewById(R.id.text).performClick();
        // Identity is compared, so the tapped font must set a different Typeface instance.
        assertNotSame(font, quote.getTypeface());

        tabs.getTabAt(2).select();                    // text size and colour
        idle(5, 100);
        float textSize = quote.getTextSize();
        ((SeekBar) panel(maker, 2).findViewById(R.id.size_controller)).setProgress(40);
        // Progress 40 must change the text size by more than 0.1 px.
        assertNotEquals(textSize, quote.getTextSize(), 0.1f);
        int textColor = quote.getCurrentTextColor();
        // One touch at the bar's centre picks a colour that must differ from the current text
        // colour.
        touchMiddle(panel(maker, 2).findViewById(R.id.color_seek_bar));
        assertNotEquals(textColor, quote.getCurrentTextColor());

        tabs.getTabAt(3).select();                    // background: blur, margin, colour
        idle(5, 100);
        Drawable background = maker.getBinding().thumbnailView.getDrawable();
        ((SeekBar) panel(maker, 3).findViewById(R.id.size_controller)).setProgress(5);
        // The background blur slider replaces the drawable instead of changing it in place.
        assertNotSame(background, maker.getBinding().thumbnailView.getDrawable());
        ((SeekBar) panel(maker, 3).findViewById(R.id.shadow_controller)).setProgress(20);
        // The margin slider maps progress 20 to exactly 20 px of left padding on the container.
        assertEquals(20, maker.findViewById(R.id.layout_container).getPaddingLeft());
        touchMiddle(panel(maker, 3).findViewById(R.id.color_seek_bar));
        // Touching the background colour bar swaps the picture for a plain ColorDrawable.
        assertTrue(maker.getBinding().thumbnailView.getDrawable() instanceof ColorDrawable);
    }

    @Test
    public void createOwnPanelsStillWorkAfterTheScreenIsRecreated() throws Exception {
        // The push only supplies a valid intent; a separate controller is built from it so that
        // the test can call recreate.
        Intent intent = push("CreateOwn", ContentServer.baseUrl() + "media/yellow.png").getIntent();
        ActivityController<CreateOwnActivity> controller = Robolectric.buildActivity(CreateOwnActivity.class, intent).setup();
        idle(20, 100);
        // Selects tabs 1 to 4 so that each panel fragment exists before recreation.
        for (int i = 1; i < 5; i++) {
            ((TabLayout) controller.get().findViewById(R.id.collection_list)).getTabAt(i).select();
            idle(5, 100);
        }
        // After recreate, the panels must act on the new activity's views, so the size and margin
        // checks are repeated on it.
        CreateOwnActivity maker = controller.recreate().get();
        idle(20, 100);
        ((TabLayout) maker.findViewById(R.id.collection_list)).getTabAt(2).select();
        idle(5, 100);
        float textSize = maker.quoteTextView.getTextSize();
        ((SeekBar) panel(maker, 2).findViewById(R.id.size_controller)).setProgress(40);
        assertNotEquals(textSize, maker.quoteTextView.getTextSize(), 0.1f);
        ((TabLayout) maker.findViewById(R.id.collection_list)).getTabAt(3).select();
        idle(5, 100);
        ((SeekBar) panel(maker, 3).findViewById(R.id.shadow_controller)).setProgress(20);
        assertEquals(20, maker.findViewById(R.id.layout_container).getPaddingLeft());
    }

    /** The view of panel n of the maker's pager (ViewPager2 tags its fragments f0, f1, ...). */
    static View panel(CreateOwnActivity maker, int n) {
        // The lookup gives null for a panel that was never shown, and getView then throws.
        return maker.getSupportFragmentManager().findFragmentByTag("f" + n).getView();
    }

    static void touchMiddle(View bar) {
        // Sends only an ACTION_DOWN at the view's centre, with equal down and event times and no
        // modifier state.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f, 0));
    }

    @Test
    public void quotesSelectorWithAnImageOpensTheEditorAtTheTappedFrame() throws Exception {
        // Opens the selector directly with the text and the image path instead of through a push.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuotesSelectorActivity.class)
                .putExtra("text", "Good morning").putExtra("path", picked().getAbsolutePath());
        QuotesSelectorActivity selector = Robolectric.buildActivity(QuotesSelectorActivity.class, intent).setup().get();
        idle(20, 100);
        ((RecyclerView) selector.findViewById(R.id.list)).findViewById(R.id.thumb1).performClick();
        Intent editor = shadowOf(selector).getNextStartedActivity();
        assertEquals(FrameEditImageActivity.class.getName(), editor.getComponent().getClassName());
        // The tapped frame's url, red.png, and the text must both be forwarded, and the selector
        // must finish.
        assertEquals(ContentServer.baseUrl() + "media/red.png", editor.getStringExtra("url"));
        assertEquals("Good morning", editor.getStringExtra("text"));
        assertTrue(selector.isFinishing());
    }

    /** The customize button of the image viewer (app.clicks3.ClickHandler kind 6) opens the export screen. */
    static ImageCustomizationActivity customize(String url) throws Exception {
        // The push type "Image" opens ImageShowActivity, whose customize button then starts the
        // export screen.
        ImageShowActivity viewer = (ImageShowActivity) push("Image", url);
        viewer.findViewById(R.id.customize).performClick();
        Intent next = shadowOf(viewer).getNextStartedActivity();
        ImageCustomizationActivity activity = Robolectric.buildActivity(ImageCustomizationActivity.class, next).setup().get();
        idle(10, 100);
        return activity;
    }

    @Test
    @Config(shadows = ScanningMediaScanner.class)     // the scan's answer shows the padded image, as on a device
    public void exportPadsALocalImageToThePickedRatio() throws Exception {
        File source = picked();
        ImageCustomizationActivity export = customize(source.getAbsolutePath());
        RecyclerView ratios = export.findViewById(R.id.export_list);
        // Without remote settings, the export list holds four built-in ratios.
        assertEquals(4, ratios.getAdapter().getItemCount());

        // The source is 96x96, so 4:5 keeps the width and pads the height to 96 × 5 / 4 = 120.
        ratios.getChildAt(2).performClick();          // 4:5 grows the height of the 96x96 image
        idle(20, 100);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no bitmap is decoded;
        // the same options are reused for later reads.
        BitmapFactory.decodeFile(export.currentPath, size);
        assertEquals(96, size.outWidth);
        assertEquals(120, size.outHeight);

        // 3:2 keeps the height 96 and pads the width to 96 × 3 / 2 = 144.
        ratios.getChildAt(3).performClick();          // 3:2 grows the width
        idle(20, 100);
        BitmapFactory.decodeFile(export.currentPath, size);
        assertEquals(144, size.outWidth);
        assertEquals(96, size.outHeight);

        export.findViewById(R.id.share_layout).performClick();   // save: the shown 3:2 image to the gallery
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images").listFiles();
        // The saved copy is named with the WishMe_Photo prefix.
        assertTrue(saved[0].getName().startsWith("WishMe_Photo") && saved[0].length() > 0);
        BitmapFactory.decodeFile(saved[0].getAbsolutePath(), size);
        assertEquals(1.5, (double) size.outWidth / size.outHeight, 0.05);   // the shown picture, scaled to the screen
        assertEquals(export.findViewById(R.id.img_layout).getHeight(), size.outHeight);   // as tall as the free area

        // Child 0 resets, and currentPath goes back to the untouched source file.
        ratios.getChildAt(0).performClick();          // reset: back to the original
        idle(5, 100);
        assertEquals(source.getAbsolutePath(), export.currentPath);
    }

    @Test
    public void exportRatiosComeFromRemoteConfigWhenItHoldsThem() throws Exception {
        ImageCustomizationActivity builtIn = customize(picked().getAbsolutePath());
        assertEquals(4, ((RecyclerView) builtIn.findViewById(R.id.export_list)).getAdapter().getItemCount());

        // The remote config instance is the one LevelManager holds, so defaults set here are what
        // the export screen reads.
        FirebaseRemoteConfig remoteConfig = LevelManager.getInstance().preferences;
        // The defaults hold two entries, 1:1 and 1:2, in the shape the screen parses.
        remoteConfig.setDefaultsAsync(Collections.singletonMap("export_setting",
                "{\"exportAppList\":[{\"iconUrl\":\"\",\"ratio\":1.0,\"title\":\"1:1\"},{\"iconUrl\":\"\",\"ratio\":0.5,\"title\":\"1:2\"}]}"));
        // Waits up to 200 rounds for the default to become readable before the screen is opened
        // again.
        for (int i = 0; i < 200 && remoteConfig.getString("export_setting").isEmpty(); i++) idle(1, 100);
        ImageCustomizationActivity remote = customize(picked().getAbsolutePath());
        // With the remote list present, its two entries replace the four built-in ratios.
        assertEquals(2, ((RecyclerView) remote.findViewById(R.id.export_list)).getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = ScanningMediaScanner.class)
    public void exportOfARemoteImageDownloadsItFirstAndShowsEachRatio() throws Exception {
        ImageCustomizationActivity export = customize(ContentServer.baseUrl() + "media/yellow.png");
        RecyclerView ratios = export.findViewById(R.id.export_list);
        ratios.getChildAt(1).performClick();          // 1:1
        idle(30, 100);
        // A remote source is first downloaded to temp.png in the cache directory, and that path
        // must have been scanned.
        File downloaded = new File(export.getCacheDir(), "temp.png");
        assertTrue(downloaded.length() > 0);
        assertTrue(ScanningMediaScanner.scanned.contains(downloaded.getAbsolutePath()));

        ratios.getChildAt(2).performClick();          // 4:5 after 1:1: the same file, rewritten
        idle(30, 100);
        export.findViewById(R.id.share_layout).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images").listFiles();
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getAbsolutePath(), size);
        // The saved image keeps 4:5, a width to height ratio of 0.8 within 0.02, with its height
        // equal to the image area's height.
        assertEquals(0.8, (double) size.outWidth / size.outHeight, 0.02);
        assertEquals(export.findViewById(R.id.img_layout).getHeight(), size.outHeight);
    }
}
