/*
 * Glide target that shows a loaded drawable's bitmap in the ImageShowActivity's image view. It
 * skips results that arrive after the activity is destroyed.
 */
package app.imagecustom;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

public final class ImageShowTarget extends CustomTarget<Drawable> {
    public final ImageShowActivity activity;

    public ImageShowTarget(ImageShowActivity imageShowActivity) {
        this.activity = imageShowActivity;
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable resource = (Drawable) obj;
        ImageShowActivity imageShowActivity = this.activity;
        if (imageShowActivity.isDestroyed()) {
            return;
        }
        // The cast assumes a BitmapDrawable; any other drawable type throws ClassCastException
        // here.
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        imageShowActivity.imageView.setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
