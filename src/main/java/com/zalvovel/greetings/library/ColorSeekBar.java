/*
 * Draws a rounded colour gradient bar with a ring-shaped thumb and reports the colour under the
 * thumb. onSizeChanged lays out the bar and its gradient, onTouchEvent moves the thumb fraction
 * and calls the listener, and getColor rebuilds the colour from that fraction using the same seed
 * colours, evenly spaced, as the gradient.
 */
package com.zalvovel.greetings.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import listeners.ColorChangeCallback;

/**
 * A horizontal colour bar (black through the hues to white) with a round thumb. Dragging the thumb
 * picks the colour under it and tells the listener.
 */
public class ColorSeekBar extends View {
    /**
     * Gradient stops, spread evenly across the bar because no positions are passed to the shader.
     */
    private final int[] colorSeeds = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    /**
     * Thumb place along the bar as a fraction from 0 to 1.
     */
    private float position = 0f;
    private ColorChangeCallback listener;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(4f);
        thumbPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorChangeListener(ColorChangeCallback listener) {
        this.listener = listener;
    }

    /** The colour at the thumb's position. */
    public int getColor() {
        // Interpolates between the two seeds around the thumb. At 0.5, scaled is 3.5, so GREEN
        // blends halfway to CYAN, giving rgb(0,255,128). At 1.0, index is capped at 6, so fraction
        // 1 gives pure WHITE.
        float scaled = position * (colorSeeds.length - 1);
        int index = Math.min((int) scaled, colorSeeds.length - 2);
        float fraction = scaled - index;
        int from = colorSeeds[index];
        int to = colorSeeds[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar is inset by half the height on each side, so the thumb circle fits in the view
        // at both ends, and it fills the middle 30% of the height.
        float radius = h / 2f;
        bar.set(radius, h * 0.35f, w - radius, h * 0.65f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, colorSeeds, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(bar, bar.height() / 2, bar.height() / 2, barPaint);
        float x = bar.left + position * bar.width();
        // The radius is 4 px under half the height, so the 4 px stroke stays inside the view.
        canvas.drawCircle(x, getHeight() / 2f, getHeight() / 2f - 4f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first layout the bar has no width, so touches are not handled, which also
        // avoids dividing by zero.
        if (bar.width() <= 0) {
            return false;
        }
        // The touch x is turned into a fraction of the bar and clamped to 0..1, so a drag past
        // either end pins the thumb there.
        position = Math.max(0f, Math.min(1f, (event.getX() - bar.left) / bar.width()));
        invalidate();
        if (listener != null) {
            listener.onColorChanged(getColor());
        }
        return true;
    }
}
