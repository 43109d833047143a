package com.zalvovel.greetings.widget;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.View.MeasureSpec;
import com.zalvovel.greetings.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareLayoutTest {
    private final SquareLayout card =
            new SquareLayout(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);

    @Test
    public void exactWidthMakesTheSide() {
        card.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(900, MeasureSpec.AT_MOST));
        assertEquals(400, card.getMeasuredWidth());
        assertEquals(400, card.getMeasuredHeight());
    }

    @Test
    public void exactHeightWinsOverLooseWidth() {
        card.measure(MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        assertEquals(300, card.getMeasuredWidth());
        assertEquals(300, card.getMeasuredHeight());
    }
}
