package splash;

/**
 * Splash screen specific attributes.
 */
public final class SplashAttr {

    /**
     * These values are passed to Resources.Theme.resolveAttribute by SplashScreenHelper, so each
     * must be an attribute resource ID.
     */
    public static final int windowSplashScreenAnimatedIcon = androidx.core.splashscreen.R.attr.windowSplashScreenAnimatedIcon;
    /**
     * Duration of the splash screen icon animation.
     */
    public static final int windowSplashScreenAnimationDuration = androidx.core.splashscreen.R.attr.windowSplashScreenAnimationDuration;
    public static final int windowSplashScreenIconBackgroundColor = androidx.core.splashscreen.R.attr.windowSplashScreenIconBackgroundColor;
    public static final int windowSplashScreenBackground = androidx.core.splashscreen.R.attr.windowSplashScreenBackground;
    /**
     * Theme applied to the activity after the splash screen.
     */
    public static final int postSplashScreenTheme = androidx.core.splashscreen.R.attr.postSplashScreenTheme;
    /**
     * Size of the splash screen icon.
     */
    public static final int splashScreenIconSize = androidx.core.splashscreen.R.attr.splashScreenIconSize;
}
