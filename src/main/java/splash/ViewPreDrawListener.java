package splash;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Same gating as SplashPreDrawListener, but driven by a StickerAdapter's gate.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final StickerAdapter splashScreen;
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

    public ViewPreDrawListener(StickerAdapter splashScreen, View decorView) {
        this.splashScreen = splashScreen;
        this.decorView = decorView;
    }
}
