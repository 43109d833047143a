/*
 * Follows the home feed's collage row from HomeActivity to the collage maker, with the class
 * rule's served content. The test waits for the first feed row's carousel and taps its first item
 * to navigate to ImageFramePreviewFragment. It then taps a template's first thumbnail to select it
 * and answers the photo picker with a 400 by 400 yellow JPEG marked with EXIF orientation 1.
 * Finally it checks that the started ImageFrameFilterActivity gets the selected template's json
 * and that the photo written to path0.jpg in the cache still has a yellow corner.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import static app.clicks2.GameTaps.idleUntil;
import static app.clicks2.GameTaps.startedScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import adapters.VideoPreviewAdapter;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import javax.imageio.ImageIO;

/** The home feed's collage row: the collage templates of the server, a picked photo, the collage maker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ImageFramePreviewFragmentTest {
    /**
     * Runs once around the class, keeping the feed and the template list reachable.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    @Test
    public void collageRowListsTemplatesAndPickedPhotoOpensTheCollageMaker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView feed = home.findViewById(R.id.item_list);
        // While the feed loads, both the row at position 0 and its carousel can be missing, so
        // each null is checked inside the wait rather than after it.
        idleUntil(() -> {
            View row = feed.getLayoutManager().findViewByPosition(0);
            RecyclerView carousel = row == null ? null : row.findViewById(R.id.item_status_maker);
            return carousel != null && carousel.getChildCount() > 0;
        });
        RecyclerView carousel = feed.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_status_maker);
        carousel.getChildAt(0).performClick();
        // Idling lets the navigation inside the NavHostFragment commit before the host is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The host is taken as the first fragment of the activity's manager, and the shown screen
        // as its primary navigation fragment.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().getFragments().get(0);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof ImageFramePreviewFragment);
        ImageFramePreviewFragment fragment = (ImageFramePreviewFragment) shown;
        RecyclerView list = fragment.binding.list;
        // Row 0 must be bound as an ItemSetHolder before its thumbOne can be clicked.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) instanceof VideoPreviewAdapter.ItemSetHolder);
        ((VideoPreviewAdapter.ItemSetHolder) list.findViewHolderForAdapterPosition(0)).getBinding().thumbOne.performClick();
        idleUntil(() -> fragment.getSelectedDetail() != null);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Once a detail is selected, a picker request is pending; its intent is kept for
        // receiveResult, and the queue is cleared so the next started screen read is the maker,
        // not the picker.
        shadowOf(home).clearNextStartedActivities();

        // A camera photo: a yellow JPEG whose EXIF orientation is 1 (normal).
        File photo = new File(home.getCacheDir(), "picked.jpg");
        // Filling all 400 by 400 pixels with yellow gives every corner red and green near 255 and
        // blue near 0.
        BufferedImage yellow = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D paint = yellow.createGraphics();
        paint.setColor(Color.YELLOW);
        paint.fillRect(0, 0, 400, 400);
        ImageIO.write(yellow, "jpg", photo);
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "1");
        // saveAttributes rewrites the JPEG with the orientation tag, so the photo says that no
        // rotation is needed.
        exif.saveAttributes();
        // The picker's answer: the Uri, and the application's picked list it fills.
        MyApplication.getInstance().pickedImages = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        // The result names the photo under intent_path, the same file Uri already placed in
        // pickedImages.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(photo)));
        Intent maker = startedScreen(home);
        assertEquals(ImageFrameFilterActivity.class.getName(), maker.getComponent().getClassName());
        // Matching json shows that the tapped template's detail was handed to the maker.
        assertEquals(fragment.getSelectedDetail().getJson(), maker.getStringExtra("json"));
        // The photo the maker gets is not turned: its corner keeps the photo's colour.
        int corner = ImageIO.read(new File(home.getCacheDir(), "path0.jpg")).getRGB(0, 0);
        // Shifting by 16 and by 8 and masking with 0xff picks out the red and green bytes of the
        // packed pixel; yellow's values near 255 pass, while a black corner would fail.
        assertTrue((corner >> 16 & 0xff) > 200 && (corner >> 8 & 0xff) > 200);
    }
}
