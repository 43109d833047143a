/*
 * Drives the home shell under Robolectric: the drawer, the bottom navigation, the feedback card,
 * the FAB, the back-press exit dialog, the splash's handling of push extras and a received push
 * message. Home screens are built directly with home(), or through route(), which builds the
 * splash with push extras, follows the intent it starts and builds that activity. Destinations are
 * checked through the activity's navController, and started screens through the shadow's next
 * started intent. Every step that can post work is followed by idle() or an explicit looper
 * advance before its result is asserted.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.HomeScreens;
import com.zalvovel.greetings.firebase.fcm.FcmServices;
import com.zalvovel.greetings.media.ServedContent;
import contentserver.ContentServer;
import java.io.File;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home shell: its drawer, bottom nav and exit dialog, the push routes of the splash and the push notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class HomeShellTest {
    /**
     * The field carries both annotations, so the same rule wraps the whole class and also each
     * test, and it is given HomeScreens.closeDatabase.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.server(HomeScreens::closeDatabase);

    @Before
    public void grantStorage() {
        // Closes the home screens' database before each test, then grants the image-reading
        // permission that the screens under test may ask for.
        HomeScreens.closeDatabase();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void idle() {
        // Each call runs one second of main-looper time, which covers the short delays that posted
        // work uses in these tests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts SplashActivity with the extras a push carries and returns the screen it opens, shown. */
    private static Activity route(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Extras are read as key and value pairs, so route("type", "IMAGES", "list_url",
        // "trending_images") adds two extras; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        // The class to build comes from the started intent, so the same helper works for any
        // screen the splash chooses.
        Activity shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        // A screen that finished itself in setup would mean the push was rejected, so it must
        // still be running.
        assertFalse(shown.isFinishing());
        return shown;
    }

    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the started intent's class name by reflection and narrows it to an Activity
            // subclass.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // Rethrows as AssertionError so that callers need no checked exception and an unknown
            // class fails the test.
            throw new AssertionError(e);
        }
    }

    private static HomeActivity home() {
        // The is_from extra names the splash, as if the home screen were opened by the normal
        // launch.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("is_from", SplashActivity.class.getName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        idle();
        return home;
    }

    /**
     * Checks the drawer's entries in order: two in-app destinations, the privacy screen, the rate
     * link and cache clearing.
     */
    @Test
    public void menuButtonOpensDrawerWhoseEntriesOpenTheirScreens() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.home_menu).performClick();
        DrawerLayout drawerLayout = home.findViewById(R.id.drawer_layout);
        // The drawer slides in from computeScroll, which only drawing calls: step it as frames would.
        for (int frame = 0; frame < 30; frame++) {
            drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(drawerLayout.isDrawerOpen(GravityCompat.START));

        NavigationView drawer = home.findViewById(R.id.nav_view);
        // The header's version text must read exactly "4.3".
        assertEquals("4.3", ((TextView) drawer.getHeaderView(0).findViewById(R.id.app_version)).getText().toString());
        drawer.getMenu().performIdentifierAction(R.id.navigation_saved, 0);
        idle();
        // Drawer entries that are navigation destinations switch navController rather than
        // starting activities.
        assertEquals(R.id.navigation_saved, home.navController.getCurrentDestination().getId());

        drawer.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        assertEquals(R.id.navigation_wallpaper, home.navController.getCurrentDestination().getId());

        drawer.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertFalse(((TextView) policy.findViewById(R.id.policy_text)).getText().toString().isEmpty());

        drawer.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        // The rate entry starts an ACTION_VIEW intent; only its action is checked.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());

        File cached = new File(home.getCacheDir(), "old.png");
        // The non-short-circuit | runs both calls, so the assertion passes when the directory
        // already exists and only the file is new.
        assertTrue(cached.getParentFile().mkdirs() | cached.createNewFile());
        File kept = new File(home.getFilesDir(), "kept.txt");
        assertTrue(kept.getParentFile().mkdirs() | kept.createNewFile());
        drawer.getMenu().performIdentifierAction(R.id.navigation_clear_cache, 0);
        idle();
        // Clearing must delete files under the cache directory while the file under the files
        // directory survives.
        assertFalse(cached.exists());
        assertTrue(kept.exists());
        assertEquals("Cache Cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bottomNavFeedbackCardAndFabOpenTheirDestinations() {
        HomeActivity home = home();
        BottomNavigationView nav = home.findViewById(R.id.bottom_nav);
        // Home comes last, so the loop also shows that the home tab can be reselected after the
        // other four.
        for (int id : new int[] {R.id.navigation_frames, R.id.navigation_status, R.id.navigation_fun, R.id.navigation_filters, R.id.navigation_home}) {
            nav.setSelectedItemId(id);
            idle();
            assertEquals(id, home.navController.getCurrentDestination().getId());
        }
        // The feedback card leads to the saved destination and the FAB leads to the status
        // destination.
        home.findViewById(R.id.feedback).performClick();
        idle();
        assertEquals(R.id.navigation_saved, home.navController.getCurrentDestination().getId());
        home.findViewById(R.id.fab).performClick();
        idle();
        assertEquals(R.id.navigation_status, home.navController.getCurrentDestination().getId());
    }

    @Test
    public void backOnHomeAsksAndExitOpensThankYou() {
        HomeActivity home = home();
        // Back on the home screen shows a confirmation dialog instead of finishing at once.
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming both finishes home and starts the thank-you screen.
        dialog.findViewById(R.id.exit_yes).performClick();
        assertTrue(home.isFinishing());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ThankYouActivity.class.getName(), next.getComponent().getClassName());
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class, next).setup().get();
        // The thank-you screen must finish itself within 3 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void splashRoutesEachPushTypeToItsScreen() throws Exception {
        // Numbered extras "1" and "2" become the content text, each line preceded by a newline,
        // giving "\nFixes\nFaster"; the version extra fills its own view.
        Activity update = route("type", "update", "1", "Fixes", "2", "Faster", "version", "4.4");
        assertEquals("\nFixes\nFaster", ((TextView) update.findViewById(R.id.content)).getText().toString());
        assertEquals("4.4", ((TextView) update.findViewById(R.id.version)).getText().toString());

        Activity images = route("type", "IMAGES", "list_url", "trending_images");
        RecyclerView list = images.findViewById(R.id.recycler_view);
        // The list loads off the main thread, so each of up to 200 rounds sleeps 100 ms of real
        // time and then runs the looper until rows appear.
        for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // The first page of the list key: 10 cards and the ad slot after the fourth.
        assertEquals(11, list.getAdapter().getItemCount());

        ImageShowActivity viewer = (ImageShowActivity) route("type", "Greeting", "url", ContentServer.baseUrl() + "media/red.png");
        // Back in the image viewer finishes it and starts HomeActivity.
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());

        // Each row is a push type followed by the extra key and value it carries; both types land
        // on HomeActivity.
        for (String[] push : new String[][] {{"collage", "collageId", "3"}, {"animation", "id", "1"}}) {
            HomeActivity home = (HomeActivity) route("type", push[0], push[1], push[2]);
            // The id extra must reach the home screen unchanged, for example 3 under collageId.
            assertEquals(Integer.parseInt(push[2]), home.getIntent().getIntExtra(push[1], 0));
            assertEquals(R.id.navigation_status, home.navController.getCurrentDestination().getId());
        }
    }

    @Test
    public void pushWithoutImagePostsNotificationThatOpensItsScreen() {
        Bundle data = new Bundle();
        // Builds the data bundle that a RemoteMessage reads: notification title and body plus the
        // app's type and url keys, with no image key.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Hello");
        data.putString("gcm.n.body", "A new card");
        data.putString("type", "Greeting");
        data.putString("url", ContentServer.baseUrl() + "media/red.png");
        FcmServices service = Robolectric.buildService(FcmServices.class).create().get();
        // The service is created through Robolectric and given the message directly, without a
        // messaging connection.
        service.onMessageReceived(new RemoteMessage(data));
        idle();

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // Reads the intent saved in the notification's PendingIntent so that its target and extras
        // can be checked.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(ImageShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(data.getString("url"), open.getStringExtra("url"));
        // The saved intent must be enough on its own to open a running ImageShowActivity.
        assertFalse(Robolectric.buildActivity(ImageShowActivity.class, open).setup().get().isFinishing());
    }
}
