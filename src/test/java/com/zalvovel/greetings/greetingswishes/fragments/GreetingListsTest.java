/*
 * Drives the home screen from its first category into the greetings screen and checks the Image,
 * Gif and Quotes tabs against the served lists, then each card action on their items: save, share,
 * view, edit, copy and the daily save limit. Before each test, openFirstCategory clears the static
 * database, builds a fresh HomeActivity through HomeScreens and taps the first category row of the
 * feed. tab() then selects one tab and waits for that tab's list to show a row. Work the app does
 * in the background is awaited with waitFor, which polls a value and idles the main looper between
 * tries.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.feedRow;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.idle;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.list;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.read;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.CategoryAdapter;
import app.clicks2.GameTaps;
import app.adapters.GifAdapter;
import app.adapters.GreetingsAdapter;
import app.adapters.QuoteAdapter;
import app.entities.RecentFile;
import app.entities.SavedFile;
import app.model.Tile;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import java.io.File;
import java.util.List;
import models.CategoryListFiles;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** From a home category to the Image / Gif / Quotes tabs, and the card actions on their items. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GreetingListsTest {
    /**
     * The toast shown once today's count of saves has reached five. The limit test compares the
     * latest toast with it both ways: not equal after the fifth save, and equal after the sixth.
     */
    private static final String LIMIT = "you have reached daily 5 downloads limit";
    /**
     * Rebuilt by openFirstCategory before every test; each test reads views, navigation and
     * started activities from it.
     */
    private HomeActivity home;

    /**
     * Annotated both as a class rule and as a method rule, so JUnit wraps the same rule around the
     * whole class and around each test; it is handed closeDatabase to call.
     */
    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.server(HomeScreens::closeDatabase);

    /** Taps the first category of the home feed (Good Night in the stand-in data). */
    @Before
    public void openFirstCategory() {
        // Clears the static database first so the database used in this test belongs to this
        // test's app and files, not to one opened by an earlier test.
        HomeScreens.closeDatabase();
        home = HomeScreens.home();
        // feedRow scrolls the feed to the category row and waits until its inner list shows a row;
        // child 0 of that list is the first category.
        feedRow(home, CategoryListFiles.class, CategoryAdapter.class).getChildAt(0).performClick();
        // Runs the main looper for 200 ms so the navigation that the click posted is done before
        // the destination is checked.
        idle();
        assertEquals(R.id.greetingsFragment, home.navController.getCurrentDestination().getId());
    }

    /**
     * Tab index 0 holds the images, 1 the gifs and 2 the quotes, as the tests use them. After the
     * tab is selected, the view pager is searched by adapter type, so a list from another page is
     * never returned. The search is retried until that list shows at least one row.
     */
    private RecyclerView tab(int index, Class<?> adapterType) {
        ((TabLayout) home.findViewById(R.id.collection_list)).getTabAt(index).select();
        idle();
        return waitFor(() -> list(home.findViewById(R.id.view_pager), adapterType, 1));
    }

    @Test
    public void categoryOpensTabsWithTheServersImagesGifsAndQuotes() {
        // The served category has two images, and the first image's link ends in media/blue.png;
        // the gif tab has one item and the quote tab has two.
        GreetingsAdapter images = (GreetingsAdapter) tab(0, GreetingsAdapter.class).getAdapter();
        assertEquals(2, images.getItems().size());
        assertTrue(((GreetingCard) images.getItems().get(0)).getLink().endsWith("media/blue.png"));

        GifAdapter gifs = (GifAdapter) tab(1, GifAdapter.class).getAdapter();
        assertEquals(1, gifs.getItems().size());
        assertTrue(((GreetingCard) gifs.getItems().get(0)).getLink().endsWith("media/hello.gif"));

        QuoteAdapter quotes = (QuoteAdapter) tab(2, QuoteAdapter.class).getAdapter();
        assertEquals(2, quotes.getItems().size());
        assertEquals("Good night, sleep well.", ((QuoteItem) quotes.getItems().get(0)).getText());
    }

    @Test
    public void imageCardSavesToGalleryAndSharesAndOpensTheViewer() {
        View card = tab(0, GreetingsAdapter.class).getChildAt(0);
        // Drops the starts queued while the home screen and tabs opened, so the next started
        // activity read below is the one this save caused.
        shadowOf(home).clearNextStartedActivities();
        card.findViewById(R.id.text_save).performClick();
        // read returns the first value the LiveData emits, which can be an empty list before the
        // save's background insert lands. Mapping empty to null keeps waitFor polling until a row
        // exists.
        List<RecentFile> recent = waitFor(() -> {
            List<RecentFile> rows = read(DownsRoomDatabase.getInstance(home).recentFileDao().getAll());
            return rows.isEmpty() ? null : rows;
        });
        File saved = new File(recent.get(0).path);
        // The download lands in Download/Wishes/images under external storage; its length check
        // below proves bytes were written, not just a name.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Download/Wishes/images"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        // The same save is also recorded as a saved-file row with the identical path.
        List<SavedFile> savedRows = read(DownsRoomDatabase.getInstance(home).savedFileDao().getAll());
        assertEquals(saved.getPath(), savedRows.get(0).path);
        // After the file is written, the app opens the viewer on the local file path, not on the
        // remote link.
        Intent shown = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(ImageShowActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals(saved.getPath(), shown.getStringExtra("url"));

        card.findViewById(R.id.text_share).performClick();
        Intent chooser = waitFor(() -> shadowOf(home).getNextStartedActivity());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing first writes the card image to temp.png in the cache; the chooser's action alone
        // would not prove that.
        assertTrue(new File(home.getCacheDir(), "temp.png").length() > 0);

        Tile whole = new Tile();                       // a finger in the middle of the card's picture
        whole.width = 1;
        whole.height = 1;
        GameTaps.tap(home, card.findViewById(R.id.image), whole, 0, 0);
        // Read without waitFor: the tap must already have started the viewer. Here the url is the
        // card's remote link, ending in media/blue.png.
        Intent viewer = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("url").endsWith("media/blue.png"));
    }

    @Test
    public void imageCardEditOpensTheFiltersTabOnTheCard() {
        tab(0, GreetingsAdapter.class).getChildAt(0).findViewById(R.id.ic_customize).performClick();
        // waitFor also takes a Boolean: false keeps it polling and true ends the wait.
        waitFor(() -> home.navController.getCurrentDestination().getId() == R.id.navigation_filters);
        idle();
        NavHostFragment host = (NavHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_home_new);
        // The screen now shown is the primary navigation fragment of the nav host's child fragment
        // manager.
        FiltersFragment filters = (FiltersFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        // Edit writes the card picture to temp.png in the cache and hands that absolute path to
        // the filters screen.
        assertEquals(new File(home.getCacheDir(), "temp.png").getAbsolutePath(), filters.getImagePath());
    }

    @Test
    public void gifCardSharesToWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers a package of that name with the shadow package manager, so the app finds it
        // installed when it shares.
        shadowOf(home.getPackageManager()).installPackage(whatsApp);
        View card = tab(1, GifAdapter.class).getChildAt(0);
        shadowOf(home).clearNextStartedActivities();
        card.findViewById(R.id.ic_whatsapp).performClick();
        Intent share = waitFor(() -> shadowOf(home).getNextStartedActivity());
        // The share goes straight to that package as ACTION_SEND, not through a chooser.
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The gif is copied to temp.gif in the cache before the share starts.
        assertTrue(new File(home.getCacheDir(), "temp.gif").length() > 0);
    }

    @Test
    public void quoteCardCopiesSharesAndWritesOnImage() {
        View card = tab(2, QuoteAdapter.class).getChildAt(0);
        card.findViewById(R.id.quote_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // Read right after the click with no idling, so the copy is done before the click returns.
        assertEquals("Good night, sleep well.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        shadowOf(home).clearNextStartedActivities();
        card.findViewById(R.id.quote_share).performClick();
        // Lets the share run on the main looper before the started activity is read.
        idle();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and the quote travels in it as
        // EXTRA_TEXT.
        assertEquals("Good night, sleep well.",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        card.findViewById(R.id.quote_edit).performClick();
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(CreateOwnActivity.class.getName(), edit.getComponent().getClassName());
        // The quote is handed to the create screen under the "text" extra.
        assertEquals("Good night, sleep well.", edit.getStringExtra("text"));
    }

    @Test
    public void quoteAndGifSavesStopAtFiveADay() {
        // Today's save count is kept in preferences under the current date string, so a new date
        // starts a new count.
        String today = Utils.getCurrentDate();
        // Seeds four saves for today. Save one: 4 becomes 5 and no limit toast appears. Save two:
        // the count stays at 5 and the limit toast shows.
        MyApplication.instance2.putPrefInt(4, today);
        View quote = tab(2, QuoteAdapter.class).getChildAt(0);
        quote.findViewById(R.id.quote_save).performClick();
        assertEquals(5, MyApplication.instance2.getPrefInt(today));
        assertNotEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        quote.findViewById(R.id.quote_save).performClick();
        assertEquals(5, MyApplication.instance2.getPrefInt(today));
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());

        // Clears toasts so the gif check cannot pass on the toast left by the quote save.
        ShadowToast.reset();
        // A gif save reads the same daily counter, so with it already at 5 the gif is refused too.
        tab(1, GifAdapter.class).getChildAt(0).findViewById(R.id.text_save).performClick();
        assertEquals(5, MyApplication.instance2.getPrefInt(today));
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
    }
}
