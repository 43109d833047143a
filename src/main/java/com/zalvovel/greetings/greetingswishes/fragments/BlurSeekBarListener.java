/*
 * Blurs the background preview of the create-own screen as the size bar moves. It takes the
 * activity's selected bitmap, or a default drawable when none is set, and copies it. It then runs
 * two rounds of a horizontal then vertical box blur over the ARGB pixels and shows the result in
 * the thumbnail view. The blurred bitmap goes only to the image view and never back to
 * selectedBitmap, so each move blurs the source afresh and blur does not build up.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.imagecustom.CreateOwnActivityHolder;
import android.util.Log;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import runtime.Preconditions;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The presenter is read through this fragment on every change, so a presenter replaced in the
     * fragment's onAttach is picked up.
     */
    public final CustomBgFragment fragment;

    public BlurSeekBarListener(CustomBgFragment customBgFragment) {
        this.fragment = customBgFragment;
    }

    /**
     * Nothing to do here: the blur runs on every progress change, including each step of a drag.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivityHolder createOwnActivityHolder = this.fragment.presenter;
        // Radii above 0 and up to 25 (the bar's max) are used, so progress 0 is skipped. At 0 the image keeps whatever blur it last had.
        if (progress > 0) {
            CreateOwnActivity createOwnActivity = createOwnActivityHolder.activity;
            ImageView backgroundImage = (ImageView) createOwnActivity.getBinding().thumbnailView;
            Bitmap bitmap = createOwnActivity.selectedBitmap;
            // With no picture chosen yet, the blur falls back to the bundled default background.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(createOwnActivity.getResources(), R.drawable.quotes_bg_default);
            }
            // If copying fails, the error is logged and the blur reads the uncopied source;
            // getPixels only reads from it.
            try {
                Preconditions.checkNotNullExpressionValue(bitmap, "bitmap");
                bitmap = CreateOwnActivity.copyBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("status", "Exception :", e);
            }
            // The output is always ARGB_8888 at the source's size, matching the ARGB ints that
            // getPixels returns.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            // A box blur of the given radius in Java, run twice (close to a gaussian): RenderScript
            // is not available everywhere the app runs.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel: a 1080 x 1920 image needs 2,073,600 ints, about 8 MB, and each
            // boxBlur call allocates another array of that size.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            // Each round blurs rows and then columns with a window of 2 * progress + 1 pixels;
            // progress 5 averages 11 pixels each way.
            for (int pass = 0; pass < 2; pass++) {
                pixels = boxBlur(pixels, width, height, progress, true);
                pixels = boxBlur(pixels, width, height, progress, false);
            }
            createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            Preconditions.checkNotNullExpressionValue(createBitmap, "createBitmap");
            backgroundImage.setImageBitmap(createBitmap);
        }
    }

    /** One pass of a box blur along rows (horizontal) or columns, averaging 2 * radius + 1 pixels. */
    private static int[] boxBlur(int[] in, int width, int height, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        // Horizontal passes walk each of the height rows of width pixels, and vertical passes walk
        // each of the width columns of height pixels.
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            // Channel sums are kept as longs, and alpha is taken with >>> so it stays unsigned, 0
            // to 255.
            long a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // Primes the window with pixels 0..radius; negative indices are skipped, so the first
            // output averages only radius + 1 pixels.
            for (int i = -radius; i <= radius; i++) {
                if (i >= 0 && i < length) {
                    int p = in[horizontal ? line * width + i : i * width + line];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
            // Each step writes the current average, then drops pixel i - radius and adds pixel i +
            // radius + 1. With radius 2, out[0] averages pixels 0..2, out[1] averages 0..3 and
            // out[2] averages 0..4. The window always holds pixel i, so count never reaches zero.
            for (int i = 0; i < length; i++) {
                // Integer division truncates each channel to 0..255, so the shifted channels never
                // overlap when they are ORed back together.
                out[horizontal ? line * width + i : i * width + line] = (int) (a / count) << 24
                        | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                int leave = i - radius;
                int enter = i + radius + 1;
                if (leave >= 0) {
                    int p = in[horizontal ? line * width + leave : leave * width + line];
                    a -= p >>> 24; r -= (p >> 16) & 0xff; g -= (p >> 8) & 0xff; b -= p & 0xff;
                    count--;
                }
                if (enter < length) {
                    int p = in[horizontal ? line * width + enter : enter * width + line];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    count++;
                }
            }
        }
        // Results go to a new array; the input array is left unchanged for the caller.
        return out;
    }
}
