/*
 * Shows a photo clipped by a drawable mask, and lets the user drag it and double-tap to zoom it.
 * setImageWithMask loads the mask named from the id and scales it to the view size, which is only
 * known once onSizeChanged has run. onSizeChanged also builds the off-screen bitmap and retries a
 * mask load that was skipped. onDraw paints the scaled, offset photo into that bitmap, keeps only
 * the pixels under the mask and copies the result to the screen. onTouchEvent and GestureListener
 * share scale, offsetX and offsetY, and keep the dragged position inside the limits for the
 * current scale.
 */
package com.zalvovel.greetings.pipcameratemplate.customComponents;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.zalvovel.greetings.pipcameratemplate.PipEditorActivity;

import androidx.core.view.GestureDetectorCompat;

import models.MaskPoint;

public class BackPhotoView extends View {
    public Context mContext;

    /**
     * image is the photo the user moves, and getBitmap returns it; mask is the mask drawable
     * stretched to exactly viewWidth by viewHeight.
     */
    public Bitmap image;
    public Bitmap mask;

    public Paint paint;
    public Paint maskPaint;
    /**
     * Off-screen target, sized to the view, in which the photo and mask are combined before each
     * frame reaches the screen.
     */
    public Bitmap output;
    public Canvas outputCanvas;
    /**
     * Each MaskPoint pair gives the resting offset (bounds) and the allowed distance from it
     * (limits), one pair for scale 1 and one for the zoomed scale.
     */
    public MaskPoint displayBounds;
    public MaskPoint zoomedBounds;
    public MaskPoint displayLimits;
    public MaskPoint zoomedLimits;
    public Matrix matrix;
    public Matrix savedMatrix;
    public float scale;
    public GestureDetectorCompat gestureDetector;
    public int maskId;
    /**
     * Top-left position of the scaled photo in view pixels; onDraw applies it after scaling.
     */
    public float offsetX;
    public float offsetY;
    /**
     * Pointer position at the previous down or move event, so each move adds only the distance
     * since the last event.
     */
    public float touchDownX;
    public float touchDownY;

    public int viewWidth;
    public int viewHeight;

    public BackPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        displayBounds = new MaskPoint();
        zoomedBounds = new MaskPoint();
        displayLimits = new MaskPoint();
        zoomedLimits = new MaskPoint();

        matrix = new Matrix();
        savedMatrix = new Matrix();
        scale = 1.0f;
        gestureDetector = new GestureDetectorCompat(mContext, new GestureListener());

        offsetY = 0;
        offsetX = 0;

        viewHeight = 0;
        viewWidth = 0;
    }

    public final void setImageWithMask(Bitmap image, int maskId, boolean setMask) {
        if (image != null) {
            // The photo starts centred over the slot (slot position minus overhang) and may move
            // by the overhang either way.
            displayBounds = PipEditorActivity.centerOffset;
            zoomedBounds = PipEditorActivity.centerOffsetLarge;
            displayLimits = PipEditorActivity.topLeftOffset;
            zoomedLimits = PipEditorActivity.topLeftOffsetLarge;

            this.image = image;
            this.maskId = maskId;
            if (setMask) {
                Resources res = getResources();
                mask = BitmapFactory.decodeResource(
                        getResources(),
                        res.getIdentifier("mask_" + maskId, "drawable", mContext.getPackageName()),
                        new BitmapFactory.Options());

                // Only a view with no size at all drops the mask here, and this early return also
                // skips invalidate; onSizeChanged calls back in once the size is known.
                if (viewWidth == 0 && viewHeight == 0) {
                    mask = null;
                    return;
                } else {
                    // Stretched to the view size without filtering, so for example a 500x500 mask
                    // on a 1080x720 view is distorted to fill it and lines up with output pixel
                    // for pixel.
                    mask = Bitmap.createScaledBitmap(mask, viewWidth, viewHeight, false);
                }

                // A newly masked image starts at the position for the current scale. The scale
                // itself is left as it is.
                offsetX = scale > 1 ? zoomedBounds.x : displayBounds.x;
                offsetY = scale > 1 ? zoomedBounds.y : displayBounds.y;
            }
            invalidate();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

        // output, outputCanvas and both paints are rebuilt on every size change, so output always
        // matches the current view size.
        output = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo already in output and multiplies its alpha by the mask's alpha,
        // so the photo shows only where the mask is opaque.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        paint = new Paint();

        outputCanvas = new Canvas(output);

        // This retries a mask load that was skipped before layout, for the id first requested.
        if (mask == null && image != null) {
            setImageWithMask(image, maskId, true);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (image != null) {
            canvas.save();
            outputCanvas.save();

            // Clearing output first stops pixels from the previous frame from staying visible
            // where the photo has moved away.
            outputCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Scale then translate: with scale 1.5 and offset (-30, -20), photo pixel (100, 100)
            // lands at (120, 130).
            matrix.setScale(scale, scale);
            matrix.postTranslate(offsetX, offsetY);

            outputCanvas.drawBitmap(image, matrix, null);
            outputCanvas.drawBitmap(mask, 0, 0, maskPaint);

            canvas.drawBitmap(output, 0, 0, paint);

            canvas.restore();
            outputCanvas.restore();
        }
    }

    public Bitmap getBitmap() {
        return image;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so a double tap fires on the second ACTION_DOWN and
        // changes scale and offset; the ACTION_DOWN branch below then invalidates, which redraws
        // the new zoom.
        gestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();

                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Candidate offset is the current offset plus the finger's movement since the last
                // event.
                float dx = (x - touchDownX) + offsetX;
                float dy = (y - touchDownY) + offsetY;

                // The image is only moved while it stays within the limits of the current scale
                if (scale == 1) {
                    try {
                        if (dx >= -1 * displayLimits.x + displayBounds.x && dx <= displayLimits.x + displayBounds.x)
                            offsetX = dx;
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Error occurred", Toast.LENGTH_SHORT).show();
                    }

                    try {
                        if (dy >= -1 * displayLimits.y + displayBounds.y && dy <= displayLimits.y + displayBounds.y)
                            offsetY = dy;
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Error occurred", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    try {
                        if (dx > -1 * zoomedLimits.x + zoomedBounds.x && dx < zoomedLimits.x + zoomedBounds.x)
                            offsetX = dx;
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Error occurred", Toast.LENGTH_SHORT).show();
                    }

                    try {
                        if (dy >= -1 * zoomedLimits.y + zoomedBounds.y && dy <= zoomedLimits.y + zoomedBounds.y)
                            offsetY = dy;
                    } catch (Exception e) {
                        Toast.makeText(mContext, "Error occurred", Toast.LENGTH_SHORT).show();
                    }
                }

                // The anchor moves even when the offset was refused, so motion pushing past a
                // limit is dropped rather than saved up.
                touchDownX = x;
                touchDownY = y;

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                // getAction is not masked, so multi-touch actions carrying a pointer index land
                // here; true is still returned so the view keeps receiving the gesture.
                return true;
        }

        return true;
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public final boolean onDoubleTap(MotionEvent event) {
            float newOffsetX, newOffsetY;

            // Zoom toggles between 1 and 1.5, and the offset snaps to the resting position for the
            // new scale, so any drag made before the tap is discarded.
            if (scale > 1) {
                scale = 1;
                newOffsetX = displayBounds.x;
                newOffsetY = displayBounds.y;
            } else {
                scale = 1.5f;

                newOffsetX = zoomedBounds.x;
                newOffsetY = zoomedBounds.y;
            }

            offsetX = newOffsetX;
            offsetY = newOffsetY;

            Log.v("SCALE_TEST", "scaleFactor = " + scale);

            matrix.set(savedMatrix);

            Log.v("DOUBLE_TAP_TEST", "is double tap!");
            return super.onDoubleTap(event);
        }
    }
}
