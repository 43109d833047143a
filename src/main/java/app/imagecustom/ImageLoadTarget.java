/*
 * Glide target that receives a loaded drawable and, if the activity is not yet destroyed, shows
 * its bitmap in the activity's main image view. Clearing the load does nothing, so the view keeps
 * the last bitmap set.
 */
package app.imagecustom;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;


public final class ImageLoadTarget extends CustomTarget<Drawable>
{
    public final ImageCustomizationActivity activity;
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable drawable = (Drawable)obj;
        // XOR with true is the same as !isDestroyed(); it keeps a late result from touching a
        // destroyed activity's views.
        if (this.activity.isDestroyed() ^ true) {
            // The drawable must be a BitmapDrawable; any other drawable type makes this cast throw
            // ClassCastException.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            ((ImageView) this.activity.getBinding().image).setImageBitmap(bitmap);
        }
    }

    public ImageLoadTarget(ImageCustomizationActivity imageCustomizationActivity) {


        super();
        this.activity = imageCustomizationActivity;

    }
}
