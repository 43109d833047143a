package com.zalvovel.greetings.widget;

import android.view.MotionEvent;
import android.view.View;

public final class ForwardingTouchListener implements View.OnTouchListener {
    public final DraggableTextView delegate;

    /**
     * Creates new listener, which proxies events to the provided view
     *
     * @param delegate listener delegate
     */
    public ForwardingTouchListener(DraggableTextView delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // The delegate's result is ignored.
        delegate.onTouch(v, event);

        // Always consuming the event keeps the later events of the same gesture coming to this
        // view.
        return true;
    }
}
