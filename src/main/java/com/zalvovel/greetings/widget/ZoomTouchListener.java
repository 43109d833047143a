/*
 * Turns touches on a ZoomLayout into scale and translation of its first child. It shares state
 * with the layout through public fields: scale, mode, the pan start and the saved offset
 * prevX/prevY. Each event first updates mode and offsets, then goes to the scale detector, and
 * last the offset is clamped and applied to the child.
 */
package com.zalvovel.greetings.widget;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch handling of ZoomLayout: pinch zooms its first child (through the layout's scale
 * callbacks), one finger pans it while zoomed, and a tap that did not move is passed to the
 * layout's customClickListener.
 */
public final class ZoomTouchListener implements View.OnTouchListener {
    /**
     * A touch that moves less than this many pixels counts as a tap.
     */
    public static final float TAP_SLOP = 10f;
    public final ZoomLayout layout;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Where the current gesture began, to tell a tap from a drag.
     */
    public float downX;
    public float downY;
    /**
     * Set once the gesture passes TAP_SLOP or adds a finger; cleared only on the next down.
     */
    public boolean moved;

    public ZoomTouchListener(ZoomLayout layout, ScaleGestureDetector scaleDetector) {
        this.layout = layout;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ZoomLayout zl = this.layout;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                moved = false;
                if (zl.scale > 1.0f) {
                    zl.mode = ZoomLayout.Mode.DRAG;
                    // Start is chosen so that translate = x - start continues from the saved
                    // offset: prevX 30 with a down at 100 gives start 70, and a move to 120 gives
                    // translateX 50.
                    zl.startX = motionEvent.getX() - zl.prevX;
                    zl.startY = motionEvent.getY() - zl.prevY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(motionEvent.getX() - downX) > TAP_SLOP || Math.abs(motionEvent.getY() - downY) > TAP_SLOP) {
                    moved = true;
                }
                if (zl.mode == ZoomLayout.Mode.DRAG) {
                    zl.translateX = motionEvent.getX() - zl.startX;
                    zl.translateY = motionEvent.getY() - zl.startY;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns the gesture into a pinch and rules out a tap.
                zl.mode = ZoomLayout.Mode.ZOOM;
                zl.zooming = true;
                moved = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting one of two fingers stops both zoom and pan until a new down.
                zl.mode = ZoomLayout.Mode.NONE;
                break;
            case MotionEvent.ACTION_UP:
                zl.mode = ZoomLayout.Mode.NONE;
                // The clamped offset becomes the base of the next drag.
                zl.prevX = zl.translateX;
                zl.prevY = zl.translateY;
                if (!moved && zl.customClickListener != null) {
                    zl.customClickListener.onEvent();
                }
                zl.zooming = false;
                break;
            default:
                break;
        }
        // Fed after the switch; any scale it changes is the one the clamp and scaling below use.
        scaleDetector.onTouchEvent(motionEvent);

        if ((zl.mode == ZoomLayout.Mode.DRAG && zl.scale >= 1.0f) || zl.mode == ZoomLayout.Mode.ZOOM) {
            // Keeps a scrolling parent from taking over the gesture while panning or pinching.
            zl.getParent().requestDisallowInterceptTouchEvent(true);
        }
        View child = zl.getChildAt(0);
        if (child != null) {
            // The child may move at most by the part that the zoom pushed outside the layout.
            float maxDx = (child.getWidth() - child.getWidth() / zl.scale) / 2 * zl.scale;
            float maxDy = (child.getHeight() - child.getHeight() / zl.scale) / 2 * zl.scale;
            // Width 400 at scale 2 gives (400 - 200) / 2 * 2 = 200, the overhang on each side. At
            // scale 1 the limit is 0, so the child snaps back to centre.
            zl.translateX = Math.min(Math.max(zl.translateX, -maxDx), maxDx);
            zl.translateY = Math.min(Math.max(zl.translateY, -maxDy), maxDy);
            child.setScaleX(zl.scale);
            child.setScaleY(zl.scale);
            child.setTranslationX(zl.translateX);
            child.setTranslationY(zl.translateY);
        }
        return true;
    }
}
