package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Two pins on a 0..100 scale (percent of the media's duration), for the trim screens. Every pin
 * move reports both pins to the range listener, and so does every placing of the pins by code
 * (a screen's reset takes its pins from that report, even when they stand where they stood).
 */
public class RangeSlider extends com.google.android.material.slider.RangeSlider {

    public interface OnRangeChangeListener {
        void onRangeChanged(int left, int right);
    }

    public RangeSlider(Context context) {
        this(context, null);
    }

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setValueFrom(0f);
        setValueTo(100f);
        setStepSize(1f);
        setValues(0f, 100f);
        addOnChangeListener((slider, value, fromUser) -> {
            if (rangeListener != null) {
                rangeListener.onRangeChanged(getValues().get(0).intValue(), getValues().get(1).intValue());
            }
        });
    }

    private OnRangeChangeListener rangeListener;

    public void setRangeChangeListener(OnRangeChangeListener listener) {
        rangeListener = listener;
    }

    public void setPinIndices(int left, int right) {
        setValues((float) left, (float) right);
        if (rangeListener != null) {
            rangeListener.onRangeChanged(left, right);
        }
    }

    public void resetRange() {
        setPinIndices(0, 100);
    }
}
