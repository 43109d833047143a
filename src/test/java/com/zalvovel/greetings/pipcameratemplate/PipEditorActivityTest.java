/*
 * Drives, under Robolectric, a push of type PIP through the splash screen, the home screen, the
 * album picker and the image picker into the PIP editor, then checks the picture it saves and the
 * viewer it opens. A second test checks that the editor leaves its lists unbound until the media
 * permissions are granted. Each hand-off is done by hand: the test reads the intent a screen
 * started, builds the next activity from it, and passes results back with receiveResult. Before
 * each test the device reports an OpenGL ES 2.0 configuration and HomeScreens' file roots are
 * reset, while ServedContent's rule wraps both the class and each test.
 */
package com.zalvovel.greetings.pipcameratemplate;

import static app.clicks2.GameTaps.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.launch.StartApp;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;
import com.zalvovel.greetings.media.MediaRows;
import com.zalvovel.greetings.media.ServedContent;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The PIP job from a push of type PIP: splash -> home -> image picker -> the photo compressed -> the PIP editor, an
 * effect, a filter and the blur, saved. In native graphics with the start command's JVM flags (ImageDecoder reads the
 * photo through java.io) and its fonts; GPUImage's renderer is the stand-in that draws no filter (ShadowGPUImage).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Category(StartApp.class)
public class PipEditorActivityTest {
    static {
        // Runs once when the class loads, before any rule or test builds an activity.
        StartApp.fontsOfNativeGraphics();
    }

    /**
     * The two permissions are granted or answered for together, and their order matches the
     * two-entry result arrays passed to onRequestPermissionsResult below.
     */
    private static final String[] MEDIA = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.POST_NOTIFICATIONS};

    /**
     * A static field with both annotations is applied by JUnit at class level and again around
     * each test method.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.onApiClientsPort();

    @Before
    public void openGlEs2() throws Exception {
        // GPUImage's constructor asks for OpenGL ES 2.0, which every device the app supports has.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // The value is set on the shadow ActivityManager, so the editor's configuration lookup
        // returns this OpenGL version.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        // Called before every test so file roots HomeScreens remembers do not carry over from an
        // earlier test.
        HomeScreens.forgetFileRoots();
    }

    @Test
    public void aPipPushTakesThePickedPhotoToTheEditorWhichSavesIt() throws Exception {
        // Granted up front so the pickers can query the media store without stopping for a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        MediaRows.register();
        // Adds one 120 by 90 blue PNG to a Camera album, which is the only album and the only
        // photo the pickers list.
        Uri photo = MediaRows.insertImage(RuntimeEnvironment.getApplication(), "DCIM/a.png", 120, 90, Color.BLUE, 7, "Camera");

        // Both extras are strings, as a push payload carries them; count "2" comes back below as
        // the int extra currentPip.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("type", "PIP").putExtra("count", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        // Advances the main looper three seconds so the splash screen's delayed start of the home
        // screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(5, 50);
        Intent toAlbums = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivityImagePicker.class.getName(), toAlbums.getComponent().getClassName());

        AlbumActivityImagePicker albums = Robolectric.buildActivity(AlbumActivityImagePicker.class, toAlbums).setup().get();
        // Albums load in the background, so this polls up to 400 rounds; the single Camera album
        // is then child 0.
        for (int i = 0; i < 400 && albums.albums.isEmpty(); i++) idle(1, 50);
        ((RecyclerView) albums.findViewById(R.id.recycler_album_list)).getChildAt(0).performClick();
        Intent toImages = shadowOf(albums).getNextStartedActivityForResult().intent;
        PickerActivityImagePicker images = Robolectric.buildActivity(PickerActivityImagePicker.class, toImages).setup().get();
        for (int i = 0; i < 400 && images.images.isEmpty(); i++) idle(1, 50);
        // Two more rounds after the images arrive let the list lay out its first row before it is
        // clicked.
        idle(2, 50);
        ((RecyclerView) images.findViewById(R.id.recycler_picker_list)).getChildAt(0).performClick();
        // Results go back in order, images to albums and then albums to home, because the album
        // screen's result exists only after it has received the picker's.
        shadowOf(albums).receiveResult(toImages, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        shadowOf(home).receiveResult(toAlbums, shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());

        Intent toEditor = null;
        // Home compresses the photo in the background and may start other screens first, so
        // started intents are drained until one names PipEditorActivity.
        for (int i = 0; i < 400 && toEditor == null; i++) {
            idle(1, 50);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(PipEditorActivity.class.getName())) toEditor = next;
        }
        assertNotNull(toEditor);
        assertEquals(2, toEditor.getIntExtra("currentPip", -1));
        assertEquals(0, toEditor.getIntExtra("requestCode", -1));
        File compressed = new File(toEditor.getStringExtra("selectedImagePath"));
        assertTrue(compressed.length() > 0);
        // The Uri's last segment equals the compressed file's name, so the editor gets the
        // compressed copy and not the original media row.
        assertEquals(compressed.getName(), ((Uri) toEditor.getParcelableExtra("imageUri", Uri.class)).getLastPathSegment());

        PipEditorActivity editor = Robolectric.buildActivity(PipEditorActivity.class, toEditor).setup().get();
        // The frame list is bound only after the editor's own background work, so the adapter is
        // polled for up to 800 rounds.
        for (int i = 0; i < 800 && ((RecyclerView) editor.findViewById(R.id.recycler_pip_list)).getAdapter() == null; i++) idle(1, 50);
        assertEquals(40, ((RecyclerView) editor.findViewById(R.id.recycler_pip_list)).getAdapter().getItemCount());
        assertNotNull(((ImageView) editor.findViewById(R.id.overLay)).getDrawable());
        // The effect list's thumbnails, an effect with the filter of the same row ("both"), and the blur bar.
        editor.findViewById(R.id.filterBtn).performClick();
        // Lets the effect thumbnails render so row 1 exists when it is clicked.
        idle(2, 50);
        ((RecyclerView) editor.findViewById(R.id.recycler_effect_list)).getChildAt(1).findViewById(R.id.imgQueue).performClick();
        editor.findViewById(R.id.bgBlurBtn).performClick();
        ((SeekBar) editor.findViewById(R.id.blurSeekBar)).setProgress(10);

        editor.findViewById(R.id.btn_done).performClick();
        // These rounds let the save and the start of the viewer run.
        idle(10, 50);
        // One file in Download/Wishes/images under external storage means a single Done produced a
        // single save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("Wishes_PIP"));
        // The photo (blue, through the picker's JPEG) shows in the frame's window, the frame around it.
        Bitmap png = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        // The centre pixel lies in the frame's window; the pixel a twentieth in from the top-left
        // corner lies on the frame.
        int window = png.getPixel(png.getWidth() / 2, png.getHeight() / 2), frame = png.getPixel(png.getWidth() / 20, png.getHeight() / 20);
        // The limits of 8 allow for JPEG loss in the picker's copy while still requiring near-pure
        // blue; the hex string is the failure message.
        assertTrue(Integer.toHexString(window), Color.red(window) < 8 && Color.green(window) < 8 && Color.blue(window) > 247);
        assertTrue(Integer.toHexString(frame), Color.blue(frame) < 128);
        Intent shown = shadowOf(editor).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), shown.getStringExtra("url"));
    }

    @Test
    public void theEditorWaitsForTheMediaGrantBeforeItBindsItsLists() throws Exception {
        // Started directly, with no push and without the media grant, on frame 5.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PipEditorActivity.class).putExtra("currentPip", 5);
        PipEditorActivity editor = Robolectric.buildActivity(PipEditorActivity.class, intent).setup().get();
        // Waits until the editor asks for permissions; its request code 1 is the one the calls
        // below echo.
        for (int i = 0; i < 800 && shadowOf(editor).getLastRequestedPermission() == null; i++) idle(1, 50);
        assertEquals(1, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertNull(((RecyclerView) editor.findViewById(R.id.recycler_pip_list)).getAdapter());

        // Both results are -1, PERMISSION_DENIED, so the list must stay unbound.
        editor.onRequestPermissionsResult(1, MEDIA, new int[]{-1, -1});
        assertNull(((RecyclerView) editor.findViewById(R.id.recycler_pip_list)).getAdapter());

        // The grant is set on the application before the callback, so any permission check the
        // editor makes then also passes; 0 is PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MEDIA);
        editor.onRequestPermissionsResult(1, MEDIA, new int[]{0, 0});
        idle(3, 50);
        assertEquals(40, ((RecyclerView) editor.findViewById(R.id.recycler_pip_list)).getAdapter().getItemCount());
        assertNotNull(((ImageView) editor.findViewById(R.id.overLay)).getDrawable());
    }
}
