/*
 * Forces a card view to be square by measuring both dimensions with the same exact size.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

public class SquareLayout extends MaterialCardView {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int size;

        // Height wins when width is not an exact positive size and either height is exact and
        // positive or width is at least height; e.g. width at-most 800 with height exactly 600
        // gives 600, while width exactly 400 always gives 400.
        if ((widthMode != View.MeasureSpec.EXACTLY || widthSize <= 0) && ((heightMode == View.MeasureSpec.EXACTLY && heightSize > 0) || widthSize >= heightSize)) {
            size = heightSize;
        } else {
            size = widthSize;
        }

        int finalSpec = MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        super.onMeasure(finalSpec, finalSpec);
    }



}
