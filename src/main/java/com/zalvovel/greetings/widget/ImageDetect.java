package com.zalvovel.greetings.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Listens for global layouts of an ImageScaleView and ignores passes where its width or height is
 * still zero.
 */
public final class ImageDetect implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageScaleView view;

    /**
     * Creates new global layout listener
     *
     * @param view view to watch its size change
     */
    public ImageDetect(ImageScaleView view) {
        this.view = view;
    }

    @Override
    public final void onGlobalLayout() {
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            view.getHeight();
            view.getWidth();
        }
    }
}
