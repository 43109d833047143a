/*
 * Card view that always measures wider than tall: the width spec is rebuilt from the height spec
 * before the card's own measurement, so the parent's width spec is not used.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

public class LandscapeLayout extends MaterialCardView {

    public LandscapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width is 1.5 times the height, keeping the height's measure mode
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Height 200 gives width 300; the cast truncates, so height 201 gives 301.
        int widthSpec = MeasureSpec.makeMeasureSpec((int) (1.5*height), MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthSpec, heightMeasureSpec);
    }
}
