package splash;

/**
 * Polled by the pre-draw listeners before each frame while the splash screen is shown.
 */
public interface SplashGate {
    /**
     * @return true while a screen should remain displayed, false to dismiss it.
     */
    boolean isWaiting();
}
