/*
 * Button that sets the bundled font resource as its typeface when it is constructed.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.zalvovel.greetings.R;

import androidx.core.content.res.ResourcesCompat;

public class MyButton extends AppCompatButton {


    public MyButton(Context context,  AttributeSet attrs) {
        super(context, attrs);
        // The layout editor preview skips font loading, and a restricted context gets a null
        // typeface instead of the loaded font.
        if (!isInEditMode()) {
            Context fontContext = getContext();

            int fontId = R.font.poppins;
            setTypeface(fontContext.isRestricted() ? null
                    : ResourcesCompat.getFont(fontContext, fontId));
        }
    }
}
