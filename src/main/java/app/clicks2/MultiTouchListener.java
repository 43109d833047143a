/*
 * Tags the image view true, which lets onEvent draw miss markers, then feeds each event to
 * gestureDetector and returns false so the touch is not consumed here.
 */
package app.clicks2;

import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchListener implements View.OnTouchListener {

    public final MultiChallengeActivity activity;

    public MultiTouchListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.imageScaleView.setTag(true);
        activity.gestureDetector.onTouchEvent(event);
        return false;
    }
}
