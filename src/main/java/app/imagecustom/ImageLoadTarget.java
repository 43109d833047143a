package app.imagecustom;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import z3.c_2;

/**
 * Image load target that puts the loaded bitmap into the activity's preview. h() ignores its
 * drawable.
 */
public final class ImageLoadTarget extends c_2<Drawable>
{
    public final ImageCustomizationActivity activity;
    @Override
    public final void h(Drawable drawable) {
    }

    @Override
    public final void b(Object obj) {
        Drawable drawable = (Drawable)obj;
        // XOR with true is a negation, so the bitmap is only set while the activity is not
        // destroyed.
        if (this.activity.isDestroyed() ^ true) {
            // Only a BitmapDrawable is accepted here. Any other Drawable type throws
            // ClassCastException.
            obj = ((BitmapDrawable)drawable).getBitmap();
            ((ImageView) this.activity.getBinding().previewImage).setImageBitmap((Bitmap)obj);
        }
    }

    public ImageLoadTarget(ImageCustomizationActivity imageCustomizationActivity) {


        super();
        this.activity = imageCustomizationActivity;

    }
}
