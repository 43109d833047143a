/*
 * Holds back drawing of a view while the splash gate reports waiting, since returning false from
 * onPreDraw cancels that frame. Once the gate lets go, the listener removes itself so later frames
 * are drawn without the check.
 */
package splash;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SplashPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SplashScreenHelper splashScreen;
    public final View decorView;

    @Override
    public final boolean onPreDraw() {
        if (this.splashScreen.gate.isWaiting()) {
            return false;
        }
        // The gate no longer holds the frame, so this listener is done.
        this.decorView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.splashScreen.getClass();
        return true;
    }

    public SplashPreDrawListener(SplashScreenHelper splashScreen, View decorView) {
        this.splashScreen = splashScreen;
        this.decorView = decorView;
    }
}
