/*
 * An image view that shows a thumb drawable at a fixed pixel width and at the full height its
 * parent offers. Its touch area is enlarged by a padding on every side. The constructor or
 * setThumb supplies the drawable and a 15dp padding, onMeasure forces the size and sets the
 * drawable's bounds to it, and containsTouch tests points against the padded hit rectangle. The
 * pressed state is kept in a plain field instead of the view's own state.
 */
package com.zalvovel.greetings.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalvovel.greetings.R;

import androidx.appcompat.content.res.AppCompatResources;

public final class ThumbImageView extends AppCompatImageView {
    public int thumbWidth = 40;
    public Drawable thumbDrawable;
    public boolean pressed;
    public int touchPadding;
    public int reserved;

    /**
     * getHitRect gives bounds in the parent's coordinates, so the point must be too; e.g. with
     * 45px padding, a view spanning x 100 to 140 accepts x from 55 up to but not including 185.
     */
    public boolean containsTouch(int xpos, int ypos) {
        Rect r = new Rect();
        this.getHitRect(r);
        r.left -= touchPadding;
        r.right += touchPadding;
        r.top -= touchPadding;
        r.bottom += touchPadding;
        return r.contains(xpos, ypos);
    }

    @Override
    public boolean isPressed() {
        return pressed;
    }

    @Override
    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * The dp to pixel conversion is truncated by the int cast; the new width is applied the next
     * time onMeasure runs.
     */
    public void setThumb(Drawable d, int thumbWidth) {
        this.thumbWidth = thumbWidth;
        thumbDrawable = d;
        touchPadding = (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());
        this.setImageDrawable(thumbDrawable);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 重新测量控件大小，应用自定义宽度值，覆盖 xml 或者自动适应的宽度值
        int w = MeasureSpec.makeMeasureSpec(thumbWidth, MeasureSpec.EXACTLY);
        // The parent's size is taken as exact whatever its mode, so an unspecified spec of size 0
        // gives zero height.
        int h = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(w, h);
        //设置为指定的宽度和全部的高度
        thumbDrawable.setBounds(0, 0, thumbWidth, getMeasuredHeight());
    }

    /**
     * Loads thumb_background both as the shown image and into thumbDrawable, and derives the
     * default touch padding the same way setThumb does.
     */
    public ThumbImageView(Context context) {
        super(context, null);
        this.setImageResource(R.drawable.thumb_background);
        thumbDrawable = AppCompatResources.getDrawable(getContext(), R.drawable.thumb_background);
        touchPadding = (int) TypedValue.applyDimension
                (TypedValue.COMPLEX_UNIT_DIP, 15, getContext().getResources().getDisplayMetrics());

    }
}
