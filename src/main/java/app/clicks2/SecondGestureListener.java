/*
 * Records where and when a touch on the primary image starts, which GameActivity.onEvent later
 * reads. Returning true from onDown lets the detector keep following the gesture.
 */
package app.clicks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import logging.Logger2;

public final class SecondGestureListener extends GestureDetector.SimpleOnGestureListener{
    public final GameActivity game;
    @Override
    public final boolean onDown(MotionEvent e)
    {
        Logger2.log("mDetector1 x onDown:");
        this.game.downY = e.getY();
        this.game.downX = e.getX();
        this.game.zoomLayout.zooming = true;
        this.game.touchTime = System.currentTimeMillis();
        return true;
    }
    public SecondGestureListener(GameActivity g)
    {
        super();
        this.game = g;
    }
}
