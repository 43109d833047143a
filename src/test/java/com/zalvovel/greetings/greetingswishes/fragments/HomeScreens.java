package com.zalvovel.greetings.greetingswishes.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvovel.greetings.dbHelper.db.DownsRoomDatabase;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the home-screen tests share: the home screen as the splash opens it, closing the static database, and waiting on the app's threads. */
public final class HomeScreens {
    private HomeScreens() {
    }

    /** HomeActivity as SplashActivity starts it, with storage permission granted. */
    static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        forgetFileRoots();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("is_from", SplashActivity.class.getName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    /** A copy of the served red image, as the image picker hands a photo back. */
    public static File picked() throws Exception {
        File file = File.createTempFile("picked", ".png");
        Files.copy(new File("stubs/content-data/files/media/red.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** FileProvider caches its roots per authority in a static map; each test has its own storage folders. */
    public static void forgetFileRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app keeps its Room database in a static; each test has its own app and files. */
    public static void closeDatabase() {
        if (DownsRoomDatabase.INSTANCE != null) DownsRoomDatabase.INSTANCE.close();
        DownsRoomDatabase.INSTANCE = null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Lets the main looper and the app's background threads (HTTP, downloads, Room) run until the value is there. */
    static <T> T waitFor(Supplier<T> value) {
        for (int i = 0; i < 400; i++) {
            T result = value.get();
            if (result != null && !Boolean.FALSE.equals(result)) return result;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        throw new AssertionError("timed out");
    }

    /** The RecyclerView under root whose adapter is of the given type and shows at least min rows. */
    static RecyclerView list(View root, Class<?> adapterType, int min) {
        if (root instanceof RecyclerView && adapterType.isInstance(((RecyclerView) root).getAdapter())
                && ((RecyclerView) root).getChildCount() >= min) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapterType, min);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list inside the home feed's row of the given item type, scrolled into view, once it shows rows. */
    static RecyclerView feedRow(HomeActivity home, Class<?> itemType, Class<?> adapterType) {
        RecyclerView feed = home.findViewById(com.zalvovel.greetings.R.id.item_list);
        app.adapters.HomeListAdapter adapter = (app.adapters.HomeListAdapter) feed.getAdapter();
        return waitFor(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (itemType.isInstance(adapter.getItems().get(i))) feed.scrollToPosition(i);
            }
            return list(feed, adapterType, 1);
        });
    }

    /** The first value of a Room query. */
    @SuppressWarnings("unchecked")
    static <T> List<T> read(LiveData<?> live) {
        Object[] value = new Object[1];
        live.observeForever(v -> value[0] = v);
        return (List<T>) waitFor(() -> value[0]);
    }
}
