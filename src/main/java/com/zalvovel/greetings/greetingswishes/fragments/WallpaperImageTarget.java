/*
 * Glide target for the wallpaper preview. It stores the loaded drawable's bitmap as the fragment's
 * previewBitmap and shows it in the binding's iconView.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import binding.TextIconBinding;
import runtime.Preconditions;

public final class WallpaperImageTarget extends CustomTarget<Drawable> {
    public final WallpaperViewFragment fragment;

    public WallpaperImageTarget(WallpaperViewFragment wallpaperViewFragment) {
        this.fragment = wallpaperViewFragment;
    }

    /**
     * Nothing is released here; previewBitmap keeps the last loaded bitmap.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }

    @Override
    public final void onResourceReady(@NonNull Drawable obj, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable) obj;
        // The drawable must be a BitmapDrawable; any other type throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Stored before the null check, so a null bitmap also overwrites the previous preview.
        this.fragment.previewBitmap = bitmap;
        if (bitmap != null) {
            TextIconBinding textIconBinding = this.fragment.binding;
            // An unset binding goes to throwUninitializedPropertyAccessException, and the throw
            // null that follows stops the method there either way.
            if (textIconBinding == null) {
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            textIconBinding.iconView.setImageBitmap(bitmap);
        }
    }
}
