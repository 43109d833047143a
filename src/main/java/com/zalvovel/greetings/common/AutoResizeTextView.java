package com.zalvovel.greetings.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A text view whose text size shrinks to fit its bounds (8 sp up to its set size), as the quote of
 * the card maker grows.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxSize = Math.max(9, Math.round(getTextSize() / getResources().getDisplayMetrics().scaledDensity));
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, maxSize, 1,
                TypedValue.COMPLEX_UNIT_SP);
    }

    /** The smallest size, in px, the text shrinks to. */
    public float getMinTextSize() {
        return TextViewCompat.getAutoSizeMinTextSize(this);
    }

    /** The largest size, in px, the text is shown at. */
    public float getMaxTextSize() {
        return TextViewCompat.getAutoSizeMaxTextSize(this);
    }
}
