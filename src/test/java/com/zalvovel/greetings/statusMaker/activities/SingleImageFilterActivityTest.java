/*
 * Drives SingleImageFilterActivity the way the status list starts it, against the content the
 * class rule serves. template fetches one row of the server's preview list, and makerIntent copies
 * a photo into the cache and builds the maker's intent from that row. renderedMaker grants the
 * media permissions and waits until the render and music pass have set videoUri to output_new.mp4;
 * MusicSelectionActivityTest reuses it. The tests cover a full save through to the database, a
 * missing template asset ending the maker with a toast, and an ffmpeg failure reported on the
 * progress dialog.
 */
package com.zalvovel.greetings.statusMaker.activities;

import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.zalvovel.greetings.R;
import androidx.lifecycle.LiveData;
import app.entities.SavedFile;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import com.zalvovel.greetings.media.ServedContent;
import contentserver.ContentServer;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The one-photo maker as the status list opens it: assets downloaded, ffmpeg render, music pass, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SingleImageFilterActivityTest {
    /**
     * Applied once around the class, so template's HTTP request and the maker's asset downloads
     * reach the server in every test.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    /** The template row as the content server sends it (the detail VideoPreviewFragment hands on). */
    static JsonObject template(int id) throws Exception {
        // The query asks for where=id%3D followed by the id, the URL-encoded form of id= and the
        // id, so template 1 is fetched with where=id%3D1.
        URL url = new URL(ContentServer.baseUrl() + "api/video_preview_list.php?where=id%3D" + id);
        // try-with-resources closes the stream even when parsing throws.
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            JsonArray rows = JsonParser.parseReader(in).getAsJsonArray();
            // The first row is taken if several come back; an empty array throws
            // IndexOutOfBoundsException.
            return rows.get(0).getAsJsonObject();
        }
    }

    /** The maker's intent as VideoPreviewFragment's picker result builds it (ActionRunnable kind 7). */
    static Intent makerIntent(Class<?> maker, int id) throws Exception {
        JsonObject detail = template(id);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The photo lands in the application's cache as picked.png, replacing any earlier copy,
        // and its absolute path becomes the path extra.
        Files.copy(new File("stubs/content-data/files/media/yellow.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Each extra is read from the row's field of the same name; a missing field makes get
        // return null and the conversion throw.
        return new Intent(RuntimeEnvironment.getApplication(), maker)
                .putExtra("path", photo.getAbsolutePath())
                .putExtra("json", detail.get("json").getAsString())
                .putExtra("thumb_image", detail.get("thumb_image").getAsString())
                .putExtra("id", detail.get("id").getAsInt())
                .putExtra("preview_url", detail.get("preview_url").getAsString());
    }

    /** The single-image maker of template 1 with the media grants, once its render and music pass are done. */
    static SingleImageFilterActivity renderedMaker() throws Exception {
        // The READ_MEDIA grants are given before the activity is built, so any permission check
        // made during setup sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        SingleImageFilterActivity maker = Robolectric.buildActivity(SingleImageFilterActivity.class,
                makerIntent(SingleImageFilterActivity.class, 1)).setup().get();
        // The render, then the music pass: its output (onSuccess(path)) is what the player shows.
        String withMusic = new File(maker.getCacheDir(), "output_new.mp4").getAbsolutePath();
        // The method returns only once videoUri equals that path, so a caller that clears videoUri
        // can wait on it again to see a later music pass.
        idleUntil(() -> withMusic.equals(maker.videoUri));
        return maker;
    }

    @Test
    public void rendersThePhotoAddsTheMusicAndSavesTheVideo() throws Exception {
        SingleImageFilterActivity maker = renderedMaker();
        assertTrue(new File(maker.videoUri).length() > 0);

        // Clicking colorSliderB must start VideoPlayerPreviewActivity with the saved video's path
        // in the path extra.
        maker.getBinding().colorSliderB.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent preview = shadowOf(maker).getNextStartedActivity();
        assertEquals(VideoPlayerPreviewActivity.class.getName(), preview.getComponent().getClassName());
        String saved = preview.getStringExtra("path");
        assertTrue(new File(saved).length() > 0);
        // The save must also add a SavedFile row; with no lifecycle owner at hand, the LiveData is
        // observed forever, and the one-slot array lets the lambda store what arrives.
        LiveData<List<SavedFile>> rows = DownsRoomDatabase.getInstance(maker).savedFileDao().getAll();
        Object[] value = new Object[1];
        rows.observeForever(v -> value[0] = v);
        // Room delivers the query result asynchronously, so the test waits for a non-empty list
        // before reading its first row.
        idleUntil(() -> value[0] != null && !((List<?>) value[0]).isEmpty());
        assertEquals(saved, ((List<SavedFile>) value[0]).get(0).path);
    }

    @Test
    public void aTemplateAssetTheServerLacksEndsTheMakerWithAMessage() throws Exception {
        Intent intent = makerIntent(SingleImageFilterActivity.class, 1);
        // Swapping media/frame.png for media/missing.png in the template's json points one asset
        // download at a file the server does not have.
        intent.putExtra("json", intent.getStringExtra("json").replace("media/frame.png", "media/missing.png"));
        SingleImageFilterActivity maker = Robolectric.buildActivity(SingleImageFilterActivity.class, intent).setup().get();
        // The failed download makes the maker finish itself, and its toast is the latest one
        // shown.
        idleUntil(maker::isFinishing);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRenderFfmpegRefusesLeavesItsReturnCodeOnTheProgressDialog() throws Exception {
        Intent intent = makerIntent(SingleImageFilterActivity.class, 1);
        // Renaming the overlay filter to nosuchfilter makes ffmpeg reject the filter graph, so the
        // render ends with a nonzero return code.
        intent.putExtra("json", intent.getStringExtra("json").replace("overlay[framed]", "nosuchfilter[framed]"));
        SingleImageFilterActivity maker = Robolectric.buildActivity(SingleImageFilterActivity.class, intent).setup().get();
        // The progress dialog is read straight after setup, while it is still the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.exit_message);
        idleUntil(() -> message.getText().toString().startsWith("Process failed with returnCode="));
        // Unlike a missing asset, a failed render leaves both the dialog and the maker open.
        assertTrue(dialog.isShowing());
        assertFalse(maker.isFinishing());
    }
}
