package com.zalvovel.greetings.statusMaker.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the bottom sheet from taking a list's scroll gesture: the list scrolls, the sheet stays.
 */
public final class ScrollTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        view.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
