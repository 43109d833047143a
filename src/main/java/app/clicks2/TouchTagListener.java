package app.clicks2;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tags the image as touched and forwards the event to the gesture detector.
 */
public final class TouchTagListener implements View.OnTouchListener {
    public final ChallengeActivity owner;

    public TouchTagListener(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The tag marks the image as touched at least once.
        this.owner.imageScaleView.setTag(Boolean.TRUE);
        this.owner.gestureDetector.onTouchEvent(motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after the detector.
        return false;
    }
}
