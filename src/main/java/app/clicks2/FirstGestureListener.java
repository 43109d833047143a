/*
 * Records where and when a touch on the secondary image starts, which GameActivity.onEvent later
 * reads for its hit test. Returning true from onDown lets the detector keep following the gesture.
 */
package app.clicks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import logging.Logger2;

public final class FirstGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GameActivity game;
    @Override
    public final boolean onDown(MotionEvent ev)
    {
        Logger2.log("mDetector x onDown:");
        this.game.downX = ev.getX();
        this.game.downY = ev.getY();
        this.game.touchTime = System.currentTimeMillis();
        this.game.zoomLayout.zooming = true;
        return true;
    }
    public FirstGestureListener(GameActivity g)
    {
        super();
        this.game = g;
    }
}
