/*
 * Seeds the Room tables through db, then opens the home screen and checks what the drawer's
 * saved-files grid and the home feed's recent row make of those rows. Each test first clears the
 * static database and reopens it on the current application, so the home screen built afterwards
 * reads the rows inserted here. image() writes a small file where the app keeps its images. tap()
 * sends raw down and up events with chosen times, so one tap and a double tap can be told apart.
 * The grid is checked for ordering, opening, favourites, sharing and deleting. The recent row is
 * checked for its cap of fifteen, opening and sharing.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.feedRow;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.home;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.idle;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.list;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.read;
import static com.zalvovel.greetings.greetingswishes.fragments.HomeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.RecentAdapter;
import app.adapters.SavedFilesAdapter;
import app.entities.RecentFile;
import app.entities.SavedFile;
import com.google.android.material.navigation.NavigationView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.media.ServedContent;
import com.zalvovel.greetings.utils.Utils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.time.Duration;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The saved-files screen of the drawer and the recent-files row of the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class SavedFilesTest {
    /**
     * Opened anew for each test in openDatabase; inserts through it happen before the home screen
     * starts.
     */
    private DownsRoomDatabase db;

    @ClassRule
    @Rule
    public static final TestRule SERVER = ServedContent.server(HomeScreens::closeDatabase);

    @Before
    public void openDatabase() {
        // Clears the static instance so getInstance below opens a database for this test's
        // application.
        HomeScreens.closeDatabase();
        db = DownsRoomDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    private static File image(String name) throws Exception {
        // Three bytes is enough for a file that exists and has content, which is all the screens
        // and asserts rely on.
        File file = Utils.getImageFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {1, 2, 3});
        }
        return file;
    }

    private static void tap(View view, long downTime) {
        // Down and up 50 ms apart at point (5, 5). The caller picks downTime, so two taps can be
        // placed 100 ms apart to make a double tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void savedGridOpensFavouritesSharesAndDeletes() throws Exception {
        File older = image("older.png");
        File newer = image("newer.png");
        db.savedFileDao().insert(new SavedFile(0, older.getPath(), false));
        db.savedFileDao().insert(new SavedFile(0, newer.getPath(), false));
        // The third row names gone.png, a file that is never written; the grid shows only the two
        // files that exist.
        db.savedFileDao().insert(new SavedFile(0, new File(older.getParent(), "gone.png").getPath(), false));

        HomeActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navigation_saved, 0);
        // Waits until the grid's list shows at least two rows.
        RecyclerView grid = waitFor(() -> list(home.findViewById(R.id.nav_host_fragment_activity_home_new), SavedFilesAdapter.class, 2));
        SavedFilesAdapter adapter = (SavedFilesAdapter) grid.getAdapter();
        assertEquals(2, adapter.getItemCount());
        View first = grid.getChildAt(0);

        // A single tap, then one second of idling, so the delayed single-tap handling can run
        // before the viewer start is read.
        tap(first.findViewById(R.id.image), SystemClock.uptimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), open.getComponent().getClassName());
        // The first cell is newer.png, so the grid lists the newest saves first.
        assertEquals(newer.getPath(), open.getStringExtra("url"));

        // Marks newer.png as a favourite; the query below waits for the background update.
        first.findViewById(R.id.fav).performClick();
        List<SavedFile> favourites = waitFor(() -> {
            List<SavedFile> rows = read(db.savedFileDao().getByFavourite(true));
            return rows.isEmpty() ? null : rows;
        });
        assertEquals(newer.getPath(), favourites.get(0).path);
        long now = SystemClock.uptimeMillis();
        tap(grid.getChildAt(0).findViewById(R.id.image), now);
        // Two taps 100 ms apart make a double tap on the image, which turns the favourite off
        // again, so the favourite query empties.
        tap(grid.getChildAt(0).findViewById(R.id.image), now + 100);
        waitFor(() -> read(db.savedFileDao().getByFavourite(true)).isEmpty());

        grid.getChildAt(0).findViewById(R.id.share).performClick();
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        grid.getChildAt(0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming deletes the file and drops the grid row before this line returns, so these
        // two asserts need no wait.
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(newer.exists());
        assertEquals(1, adapter.getItemCount());
        // Three rows were inserted; after the delete, the rows for older.png and gone.png remain.
        waitFor(() -> read(db.savedFileDao().getAll()).size() == 2);
    }

    @Test
    public void favouritesOnlyListsFavouritesAndDropsAnUnfavouritedFile() throws Exception {
        db.savedFileDao().insert(new SavedFile(0, image("plain.png").getPath(), false));
        db.savedFileDao().insert(new SavedFile(0, image("loved.png").getPath(), true));
        HomeActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navigation_saved, 0);
        RecyclerView grid = waitFor(() -> list(home.findViewById(R.id.nav_host_fragment_activity_home_new), SavedFilesAdapter.class, 2));

        // The favourite icon filters the grid down to favourites: one file, loved.png.
        home.findViewById(R.id.favorite_icon).performClick();
        waitFor(() -> files(grid) == 1);
        idle();
        // Unfavouriting while the favourites view is on removes the row at once, and later clears
        // the row in the database.
        grid.getChildAt(0).findViewById(R.id.fav).performClick();
        assertEquals(0, files(grid));
        waitFor(() -> read(db.savedFileDao().getByFavourite(true)).isEmpty());

        // A second tap on the icon goes back to all saved files: two.
        home.findViewById(R.id.favorite_icon).performClick();
        waitFor(() -> files(grid) == 2);
    }

    /** The grid's file rows (its ad rows left out). */
    private static long files(RecyclerView grid) {
        return ((SavedFilesAdapter) grid.getAdapter()).items.stream().filter(item -> item instanceof SavedFile).count();
    }

    @Test
    public void recentRowKeepsTheFifteenNewestAndOpensAndSharesThem() throws Exception {
        File kept = image("recent.png");
        // Twenty rows inserted in order; only the twentieth names a real file, and the other
        // nineteen name paths under /missing.
        for (int i = 1; i <= 20; i++) db.recentFileDao().insert(new RecentFile(0, i == 20 ? kept.getPath() : "/missing/" + i + ".png"));

        HomeActivity home = home();
        RecyclerView row = feedRow(home, RecentAdapter.class, RecentAdapter.class);
        // The row keeps only the fifteen newest inserts, numbers 6 to 20; item 0 is the twentieth,
        // the kept file.
        waitFor(() -> row.getAdapter().getItemCount() == 15);
        assertEquals(kept.getPath(), ((RecentAdapter) row.getAdapter()).items.get(0).path);
        // The table itself is trimmed to fifteen rows, not only the list shown.
        assertEquals(15, read(db.recentFileDao().getAll()).size());

        // Taken by adapter position, so the view checked is the holder of the newest entry.
        View newest = row.findViewHolderForAdapterPosition(0).itemView;
        newest.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageShowActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(kept.getPath(), open.getStringExtra("url"));

        newest.findViewById(R.id.share).performClick();
        idle();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
    }
}
