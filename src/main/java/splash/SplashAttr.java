package splash;

/**
 * Splash screen specific attributes.
 */
public final class SplashAttr {

    /**
     * These values are passed to Resources.Theme.resolveAttribute by SplashScreenHelper, so each
     * must be an attribute resource ID.
     */
    public static final int windowSplashScreenAnimatedIcon = 2130970128;
    /**
     * Duration of the splash screen icon animation.
     */
    public static final int windowSplashScreenAnimationDuration = 2130970129;
    public static final int windowSplashScreenIconBackgroundColor = 2130970131;
    public static final int windowSplashScreenBackground = 2130970130;
    /**
     * Theme applied to the activity after the splash screen.
     */
    public static final int postSplashScreenTheme = 2130969654;
    /**
     * Size of the splash screen icon.
     */
    public static final int splashScreenIconSize = 2130969851;
}
