/*
 * On each touch down, it records the position and time on the challenge activity, switches on
 * zooming in its zoom layout, and reports the down as handled to the gesture detector.
 */
package app.clicks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import logging.Logger2;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ChallengeActivity owner;

    public SwipeGestureListener(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        this.owner.touchX = motionEvent.getX();
        this.owner.touchY = motionEvent.getY();

        //Enables Zoom
        this.owner.zoomLayout.zooming = true;

        //Time of the last touch down.
        this.owner.lastTouchTime = System.currentTimeMillis();

        Logger2.log("mDetector1 x:" + this.owner.touchX + ",y2:" + this.owner.touchY);
        return true;
    }
}
