/*
 * Makes a text view follow a finger by shifting its translation rather than its layout position.
 * The constructor installs a ForwardingTouchListener built around this view, which hands touch
 * events to this onTouch. A down records the raw touch point, each move adds the distance since
 * the last recorded point to running offsets and applies them, and every event is consumed.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

public final class DraggableTextView extends androidx.appcompat.widget.AppCompatTextView implements View.OnTouchListener {

    public float mDownX;
    public float mDownY;
    public float offsetX;
    public float offsetY;
    public final LinearLayout parentLayout;


    public DraggableTextView(Context context, LinearLayout parentLayout) {
        super(context, null);
        setOnTouchListener(new ForwardingTouchListener(this));
        this.parentLayout = parentLayout;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Masking strips pointer-index bits so only the action code is compared; actions other
        // than down and move are consumed without effect.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                float downX = motionEvent.getRawX();
                float downY = motionEvent.getRawY();
                mDownX = downX;
                mDownY = downY;
                break;

            case MotionEvent.ACTION_MOVE:
                int childLeft = this.getLeft();
                int parentLeft = parentLayout.getLeft();
                Log.d("status", " left : "+childLeft +" ,rootLeft : "+parentLeft);

                float moveX = motionEvent.getRawX();
                float moveY = motionEvent.getRawY();
                float deltaX = moveX - mDownX;
                float deltaY = moveY - mDownY;
                offsetX += deltaX;
                offsetY += deltaY;
                // Translation is relative to the layout position, so the view is shifted by the summed
                // drag distance; e.g. down at 100 and move to 130 adds 30.
                view.setTranslationX(offsetX);
                view.setTranslationY(offsetY);
                // Resetting the last point makes the next move add only new distance; the offsets
                // are never cleared, so a new drag continues from where the last one stopped.
                mDownX = moveX;
                mDownY = moveY;
                parentLayout.invalidate();
                break;
        }
        return true;
    }
}
