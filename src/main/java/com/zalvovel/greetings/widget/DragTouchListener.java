/*
 * Lets a finger drag the target view around inside its parent while keeping it within the parent's
 * width and height. A down event starts a drag, caches the view and parent sizes the first time,
 * and stores the offset from the touch point to the view's corner. Each later event clamps that
 * position to the bounds, moves the target on ACTION_MOVE with a zero-length animation, and ends
 * the drag on up or cancel.
 */
package com.zalvovel.greetings.widget;

import android.view.MotionEvent;
import android.view.View;

public final class DragTouchListener implements View.OnTouchListener {

    public View target;
    public boolean dragging;

    public View parentView;
    public int viewWidth;
    public int viewHeight;
    public float touchOffsetX;
    public float touchOffsetY;
    public float maxX;
    public float maxY;
    public boolean initialized;


    /**
     * The parent is read once here, so the view must already be attached to it before this
     * listener is built; maxX and maxY come from it later.
     */
    public DragTouchListener(DraggableTextView targetView) {
        View parentView = (View) targetView.getParent();

        this.target = targetView;
        this.parentView = parentView;
        this.dragging = false;
        this.initialized = false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        event.getEventTime();
        event.getDownTime();
        event.getAction();

        if (dragging == true) {
            float newLeft, newTop;
            float newRight, newBottom;

            float[] posValues = new float[4];

            // Adding the stored offset keeps the grab point fixed: view x 50 and a down at raw 200
            // give offset -150, so a move to raw 260 puts the left edge at 110.
            newLeft = event.getRawX() + touchOffsetX;

            if (newLeft < 0) {
                newLeft = 0;
            }
            posValues[0] = newLeft;

            newRight = newLeft + viewWidth;

            // The right-edge clamp shifts the left edge back by the width: with maxX 500 and width
            // 100, a left of 450 becomes 400.
            if (newRight > maxX) {
                newRight = maxX;
                newLeft = maxX - viewWidth;
            }
            posValues[0] = newLeft;
            posValues[2] = newRight;

            newTop = event.getRawY() + touchOffsetY;
            if (newTop < 0) {
                newTop = 0;
            }
            posValues[1] = newTop;

            newBottom = newTop + viewHeight;
            if (newBottom > maxY) {
                newBottom = maxY;
                newTop = maxY - viewHeight;
            }
            posValues[1] = newTop;
            posValues[3] = newBottom;

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    target.animate().x(posValues[0]).y(posValues[1]).setDuration(0).start();
                    break;

                // Falls through, so an up ends the drag the same way a cancel does.
                case MotionEvent.ACTION_UP:
                    // pass
                case MotionEvent.ACTION_CANCEL:

                    touchOffsetX = 0;
                    touchOffsetY = 0;
                    dragging = false;
                    break;
            }

            return true;

        } else if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;

        }

        dragging = true;
        if (!initialized) {
            viewWidth = target.getWidth();
            target.getX();
            touchOffsetX = 0;
            viewHeight = target.getHeight();
            target.getY();
            touchOffsetY = 0;
            maxX = parentView.getWidth() + 0;
            maxY = parentView.getHeight() + 0;
            initialized = true;
        }

        touchOffsetX = view.getX() - event.getRawX();
        touchOffsetY = view.getY() - event.getRawY();
        return true;
    }
}
