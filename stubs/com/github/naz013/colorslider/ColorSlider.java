// Stand-in for naz013's ColorSlider (com.github.naz013:colorslider, served only by JitPack): a row
// of colour swatches; a touch selects the swatch under the finger and tells the listener its colour.
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSlider extends View {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int selectedItem;
    private OnColorSelectedListener listener;

    public ColorSlider(Context context) {
        this(context, null);
    }

    public ColorSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        selectedItem = Math.min(selectedItem, this.colors.length - 1);
        invalidate();
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return colors.length == 0 ? Color.TRANSPARENT : colors[selectedItem];
    }

    public void setSelection(int index) {
        if (index >= 0 && index < colors.length) {
            selectedItem = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors.length == 0) {
            return;
        }
        float width = (float) getWidth() / colors.length;
        float height = getHeight();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            float inset = i == selectedItem ? 0 : height * 0.15f;
            canvas.drawRect(i * width, inset, (i + 1) * width, height - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (colors.length == 0 || getWidth() == 0) {
            return false;
        }
        int index = (int) (event.getX() * colors.length / getWidth());
        index = Math.max(0, Math.min(colors.length - 1, index));
        if (index != selectedItem || event.getAction() == MotionEvent.ACTION_UP) {
            selectedItem = index;
            invalidate();
            if (listener != null) {
                listener.onColorSelected(colors[index]);
            }
        }
        return true;
    }
}
