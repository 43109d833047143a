package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.imagecustom.CreateOwnActivityHolder;
import common.ViewInflater;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Blurs the activity's background image by the seek bar value, using RenderScript's intrinsic
 * blur.
 */
public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomBgFragment fragment;

    public BlurSeekBarListener(CustomBgFragment customBgFragment) {
        this.fragment = customBgFragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivityHolder createOwnActivityHolder = this.fragment.presenter;
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so progress 0 is skipped and the
        // bar's max is 25. At 0 the image keeps whatever blur it last had.
        if (progress > 0) {
            CreateOwnActivity createOwnActivity = createOwnActivityHolder.activity;
            ImageView backgroundImage = (ImageView) createOwnActivity.getBinding().backgroundImage;
            Bitmap bitmap = createOwnActivity.selectedBitmap;
            // With no picked bitmap, the default background drawable is blurred instead.
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(createOwnActivity.getResources(), R.drawable.quotes_bg_default);
            }
            // If copying throws, the uncopied bitmap is blurred.
            try {
                Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
                bitmap = CreateOwnActivity.copyBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                ViewInflater.logException(e, new StringBuilder("Exception :"));
            }
            // Every change starts again from the source bitmap, so blur never stacks on an earlier
            // result.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(createOwnActivity);
            Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation outputAllocation = Allocation.createFromBitmap(renderScript, createBitmap);
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(inputAllocation);
            blur.setRadius((float) progress);
            blur.forEach(outputAllocation);
            outputAllocation.copyTo(createBitmap);
            // A RenderScript context is created and destroyed on every progress change.
            renderScript.destroy();
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap");
            backgroundImage.setImageBitmap(createBitmap);
        }
    }
}
