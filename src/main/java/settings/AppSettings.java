package settings;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * The app's display settings: the day/night mode for the whole app (global) and the one a single
 * screen may override (local). AppInitializer applies them.
 */
public final class AppSettings {
    private static AppSettings instance;

    public final Options options = new Options();

    public static synchronized AppSettings getInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public static final class Options {
        /** Night mode of every screen; follows the system unless changed. */
        public int global = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        /** Night mode of the attached screen; unspecified keeps the global one. */
        public int local = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED;
    }
}
