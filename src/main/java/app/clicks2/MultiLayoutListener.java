/*
 * Waits for the challenge image view to be measured, then removes itself so it acts once, and
 * centres the view in its LinearLayout parent. A view at least as wide as tall fills the parent's
 * width with wrapped height; a taller one fills the height with wrapped width.
 */
package app.clicks2;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

public final class MultiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MultiChallengeActivity activity;

    public MultiLayoutListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes before the view has a non-zero size are ignored, so the listener stays
        // registered until one arrives; for example, 1080 by 600 takes the full-width branch.
        if (activity.imageScaleView.getMeasuredWidth() > 0 && activity.imageScaleView.getMeasuredHeight() > 0) {
            activity.imageScaleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Create a new LayoutParams based on the width and height criteria
            LinearLayout.LayoutParams centerLayoutParams;
            if (activity.imageScaleView.getMeasuredWidth() >= activity.imageScaleView.getMeasuredHeight()) {
                centerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
            } else {
                centerLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                );
            }
            centerLayoutParams.gravity = Gravity.CENTER;
            activity.imageScaleView.setLayoutParams(centerLayoutParams);
        }
    }
}
