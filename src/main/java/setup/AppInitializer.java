package setup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.lang.ref.WeakReference;

/**
 * Applies the AppSettings options: the global night mode to the app, the local one to a screen,
 * and remembers the screen attached last.
 */
public final class AppInitializer {
    private static AppInitializer instance;

    public WeakReference<AppCompatActivity> attached = new WeakReference<>(null);

    public static synchronized AppInitializer getInstance() {
        if (instance == null) {
            instance = new AppInitializer();
        }
        return instance;
    }

    public final void applyGlobal(int nightMode) {
        // Only a change recreates the started screens.
        if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }

    public final void applyLocal(AppCompatActivity activity, int nightMode) {
        if (activity.getDelegate().getLocalNightMode() != nightMode) {
            activity.getDelegate().setLocalNightMode(nightMode);
        }
    }

    public final void attach(AppCompatActivity activity) {
        attached = new WeakReference<>(activity);
    }
}
