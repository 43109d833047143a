package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import binding.TextIconBinding;
import imageloading.ImageTarget;
import kotlin.jvm.internal.Intrinsics;

/**
 * Image-loading target that stores the loaded wallpaper as the fragment's preview and shows it.
 */
public final class WallpaperImageTarget extends ImageTarget<Drawable> {
    public final WallpaperViewFragment fragment;

    public WallpaperImageTarget(WallpaperViewFragment wallpaperViewFragment) {
        this.fragment = wallpaperViewFragment;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable drawable = (Drawable) obj;
        // Assumes a BitmapDrawable; any other drawable type throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Stored before the null check, so a null bitmap also replaces the earlier preview.
        this.fragment.previewBitmap = bitmap;
        if (bitmap != null) {
            TextIconBinding textIconBinding = this.fragment.binding;
            if (textIconBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textIconBinding.iconView.setImageBitmap(bitmap);
        }
    }
}
