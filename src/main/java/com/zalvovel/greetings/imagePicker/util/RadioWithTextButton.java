package com.zalvovel.greetings.imagePicker.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The detail screen's select toggle: a round button whose text is the image's place in the
 * selection, empty while the image isn't selected.
 */
public class RadioWithTextButton extends AppCompatTextView {
    public RadioWithTextButton(Context context) {
        super(context);
    }

    public RadioWithTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioWithTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setText(String text) {
        super.setText(text);
        setSelected(!text.isEmpty());
    }
}
