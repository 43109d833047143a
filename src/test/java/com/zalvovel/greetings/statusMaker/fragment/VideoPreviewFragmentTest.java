/*
 * Drives the home screen's status tab in Robolectric against the content server that the SERVER
 * class rule runs for the whole class. Each test builds a HomeActivity, switches the bottom
 * navigation to the status item, idles the main looper, and reaches the VideoPreviewFragment as
 * the primary navigation fragment of the NavHostFragment. Rows arrive from the server on other
 * threads, so every check on the lists waits with idleUntil, which fails after 80 s. The first
 * test follows a template tap through the picker result to the maker activity; statusTabOnLove is
 * public and static and stops right after the collection tap.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import static app.clicks2.GameTaps.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import adapters.VideoCollectionAdapter;
import adapters.VideoPreviewAdapter2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;
import com.zalvovel.greetings.utils.MyApplication;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The status tab of the home screen: template list from the content server, pick, and the maker it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class VideoPreviewFragmentTest {
    /**
     * As a class rule it sets api_base_url before any test builds an activity and stops the server
     * after the last test, so the server is shared by both tests.
     */
    @ClassRule
    public static final TestRule SERVER = ServedContent.server();

    @Test
    public void statusTabListsTemplatesAndPickedPhotoOpensTheSingleMaker() throws Exception {
        // Granted before the activity is built, so any permission check made during setup already
        // sees them.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav);
        nav.setSelectedItemId(R.id.navigation_status);
        // Runs the pending navigation work; without it the status fragment may not yet be the
        // primary navigation fragment.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast relies on the NavHostFragment being the first fragment in the activity's
        // manager.
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().getFragments().get(0);
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof VideoPreviewFragment);
        VideoPreviewFragment fragment = (VideoPreviewFragment) shown;
        RecyclerView list = fragment.binding.list;
        // Waits until position 0 is bound as a VideoHolder, which happens only once the server's
        // templates reach the adapter.
        idleUntil(() -> list.findViewHolderForAdapterPosition(0) instanceof VideoPreviewAdapter2.VideoHolder);

        // The first template of "Hindi" is a one-photo template: its detail opens the image picker.
        ((VideoPreviewAdapter2.VideoHolder) list.findViewHolderForAdapterPosition(0)).binding.preview.performClick();
        idleUntil(() -> fragment.getSelectedDetail() != null);
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        assertNotNull(picker);
        // Drops the picker intent from the queue, so the later wait sees only activities started
        // after the result.
        shadowOf(home).clearNextStartedActivities();

        File photo = new File(home.getCacheDir(), "picked.png");
        Files.copy(new File("stubs/content-data/files/media/yellow.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The picker's answer: the Uri, and the application's picked list it fills.
        MyApplication.getInstance().pickedImages = new ArrayList<>(Collections.singletonList(Uri.fromFile(photo)));
        // The photo is a copy in the app's cache dir, so the path that reaches the maker is a real
        // file.
        shadowOf(home).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("intent_path", Uri.fromFile(photo)));
        // peek leaves the intent queued, so the next line can take it.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent maker = shadowOf(home).getNextStartedActivity();
        assertEquals(SingleImageFilterActivity.class.getName(), maker.getComponent().getClassName());
        // The maker receives the selected detail's JSON unchanged.
        assertEquals(fragment.getSelectedDetail().getJson(), maker.getStringExtra("json"));
        assertTrue(new File(maker.getStringExtra("path")).exists());
    }

    /** The status tab of home with its "Love" collection tapped (the tab lists the collections of the multi and single templates, Hindi and Love). */
    public static VideoPreviewFragment statusTabOnLove(HomeActivity home) throws InterruptedException {
        ((BottomNavigationView) home.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.navigation_status);
        shadowOf(Looper.getMainLooper()).idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().getFragments().get(0);
        VideoPreviewFragment fragment = (VideoPreviewFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        RecyclerView collections = fragment.binding.collectionList;
        // A bound holder at position 1 means at least two collections have loaded.
        idleUntil(() -> collections.findViewHolderForAdapterPosition(1) != null);
        VideoCollectionAdapter.VideoCollectionViewHolder love =
                (VideoCollectionAdapter.VideoCollectionViewHolder) collections.findViewHolderForAdapterPosition(1);
        assertEquals("Love", love.binding.categoryName.getText().toString());
        // The click returns at once; callers wait for the new templates themselves.
        love.itemView.performClick();
        return fragment;
    }

    @Test
    public void collectionTapChangesTheTemplates() throws Exception {
        // Only video access is granted, since this test never reaches the picker.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_VIDEO");
        VideoPreviewFragment fragment = statusTabOnLove(Robolectric.buildActivity(HomeActivity.class).setup().get());
        idleUntil(() -> fragment.binding.list.findViewHolderForAdapterPosition(0) instanceof VideoPreviewAdapter2.VideoHolder);
        VideoPreviewListItem first = (VideoPreviewListItem) ((VideoPreviewAdapter2) fragment.binding.list.getAdapter()).getItems().get(0);
        assertEquals("Love", first.getCategory());
    }
}
