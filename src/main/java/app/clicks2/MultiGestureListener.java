/*
 * Records where and when each touch on the challenge image goes down, storing touchX, touchY and
 * lastTouchTime on MultiChallengeActivity for onEvent to judge, and sets the zoom layout's zooming
 * flag.
 */
package app.clicks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import logging.Logger2;

public final class MultiGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final MultiChallengeActivity activity;

    public MultiGestureListener(MultiChallengeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        activity.touchX = e.getX();
        activity.touchY = e.getY();

        activity.zoomLayout.zooming = true;
        activity.lastTouchTime = System.currentTimeMillis();
        Logger2.log("mDetector1 x:" + activity.touchX + ",y2:" + activity.touchY);
        return true;
    }
}
