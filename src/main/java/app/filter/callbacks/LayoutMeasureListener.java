/*
 * Waits until the activity's image container has been laid out with a nonzero width and height,
 * then unregisters itself and calls setupImageView, so the setup runs once with real dimensions;
 * layout passes with a zero size are ignored.
 */
package app.filter.callbacks;

import android.view.ViewTreeObserver;

import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity;

public final class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageEditingActivity activity;

    @Override
    public final void onGlobalLayout() {
        ImageEditingActivity imageEditingActivity = activity;
        if (imageEditingActivity.getBinding().imageContainer.getMeasuredWidth() > 0 && imageEditingActivity.getBinding().imageContainer.getMeasuredHeight() > 0) {
            imageEditingActivity.getBinding().imageContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            imageEditingActivity.setupImageView();
        }
    }

    public LayoutMeasureListener(ImageEditingActivity imageEditingActivity) {
        this.activity = imageEditingActivity;
    }
}
