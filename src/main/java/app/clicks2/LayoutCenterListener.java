/*
 * Waits for a layout pass in which the owner's image view has nonzero measured width and height,
 * then detaches itself and centres the view, stretching its longer side to the parent.
 */
package app.clicks2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Centres the image once it has been measured.
 */
public final class LayoutCenterListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChallengeActivity owner;

    public LayoutCenterListener(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (this.owner.imageScaleView.getMeasuredWidth() > 0 && this.owner.imageScaleView.getMeasuredHeight() > 0) {
            // Detaching first stops the new layout params, which cause another layout pass, from
            // being set again on each later pass.
            this.owner.imageScaleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            final LinearLayout.LayoutParams params;
            // An 800x600 view gets full width and wrapped height, a taller view gets the reverse,
            // and a square view counts as wide.
            if (this.owner.imageScaleView.getMeasuredWidth() >= this.owner.imageScaleView.getMeasuredHeight()) {
                params = new LinearLayout.LayoutParams(-1, -2);
            } else {
                params = new LinearLayout.LayoutParams(-2, -1);
            }
            params.gravity = 17;
            this.owner.imageScaleView.setLayoutParams(params);
        }
    }
}
