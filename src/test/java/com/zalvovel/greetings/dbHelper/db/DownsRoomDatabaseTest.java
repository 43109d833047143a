/*
 * Tests the saved-file queries of the Room database under Robolectric: rows go in through
 * SavedFileDao and come back through its LiveData queries, read with the helper below. The
 * database is the singleton; @After closes it and clears INSTANCE so the next test's getInstance
 * opens a fresh one.
 */
package com.zalvovel.greetings.dbHelper.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.entities.SavedFile;
import app.filedb.SavedFileDao;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DownsRoomDatabaseTest {
    private final DownsRoomDatabase db = DownsRoomDatabase.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
        DownsRoomDatabase.INSTANCE = null;
    }

    @Test
    public void insertedSavedFileIsListedNewestFirstAndByFavourite() throws Exception {
        SavedFileDao dao = db.savedFileDao();
        // Both rows pass id 0; the ids asserted below show the database gave each a distinct key,
        // b's the larger.
        dao.insert(new SavedFile(0, "/sdcard/Download/Wishes/images/a.png", false));
        dao.insert(new SavedFile(0, "/sdcard/Download/Wishes/images/b.png", true));

        List<SavedFile> all = read(dao.getAll());
        assertEquals(2, all.size());
        // b, inserted last, is listed first.
        assertEquals("/sdcard/Download/Wishes/images/b.png", all.get(0).path);
        assertTrue(all.get(0).isFavourite);
        assertTrue(all.get(0).id > all.get(1).id);

        List<SavedFile> favourites = read(dao.getByFavourite(true));
        assertEquals(1, favourites.size());
        assertEquals("/sdcard/Download/Wishes/images/b.png", favourites.get(0).path);
    }

    // LiveData from Room computes on its query executor; observe and wait for the first value.
    @SuppressWarnings("unchecked")
    private static List<SavedFile> read(LiveData live) throws InterruptedException {
        final Object[] value = new Object[1];
        live.observeForever(v -> value[0] = v);
        // At most 400 rounds of 20 ms, about 8 s: the sleep lets Room's executor run the query and
        // idling the main looper delivers the result to the observer.
        for (int i = 0; i < 400 && value[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return (List<SavedFile>) value[0];
    }
}
