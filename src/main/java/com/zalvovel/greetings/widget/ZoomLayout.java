/*
 * Tracks a pinch-zoom scale for a frame layout. The constructor creates a ScaleGestureDetector
 * with this layout as its callback and hands it to a ZoomTouchListener installed as the touch
 * listener. Each onScale multiplies the running scale by the detector's factor and keeps it
 * between 1 and 4.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import app.listener.Callback;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

    public static final int DEFAULT_FLAG;
    public boolean zooming = false;

    static {
        DEFAULT_FLAG = 0;
    }

    public enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    public Mode mode = Mode.NONE;
    public float scale = 1.0f;
    public float lastScaleFactor = 0f;
    public float startX = 0f;
    public float startY = 0f;
    public float translateX = 0f;
    public float translateY = 0f;
    public float prevX = 0f;
    public float prevY = 0f;

    public Callback customClickListener;


    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.currentTimeMillis();
        ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, ZoomLayout.this);
        setOnTouchListener(new ZoomTouchListener(ZoomLayout.this, scaleDetector));
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        Log.i("ZoomLayout", "onScale" + scaleFactor);

        // A factor is applied when none is stored or its sign matches the stored one; otherwise
        // the stored factor is cleared and this event is skipped, so the next one applies.
        if (lastScaleFactor == 0
                || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            // Clamp example: 3.5 times 1.2 gives 4.2, held at 4.0; 1.0 times 0.8 gives 0.8, raised
            // to 1.0.
            scale = Math.max(1.0f, Math.min(scale, 4.0f));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        // Returning true marks the event handled, so the detector's next factor is measured from
        // this point rather than accumulated.
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {

        // at this point it always return true
        Log.i("ZoomLayout", "onScaleBegin");
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

        Log.i("ZoomLayout", "onScaleEnd");
    }
    // set Listener
    public void setCustomClickListener(Callback customClickListener) {
        this.customClickListener = customClickListener;
    }

}
