package splash;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Same gating as SplashPreDrawListener, driven by the SplashScreenHelper gate.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashScreenHelper splashScreen;
    public final View decorView;

    @Override
    public final boolean onPreDraw() {
        // Returning false skips this frame, and onPreDraw runs again before the next one.
        if (this.splashScreen.gate.isWaiting()) {
            return false;
        }
        // The gate no longer holds the frame, so this listener is done.
        this.decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }

    public ViewPreDrawListener(SplashScreenHelper splashScreen, View decorView) {
        this.splashScreen = splashScreen;
        this.decorView = decorView;
    }
}
