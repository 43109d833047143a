/*
 * Glide target that takes the bitmap from a loaded drawable, stores it as the CreateOwnActivity's
 * selectedBitmap and shows it in the binding's thumbnail view.
 */
package app.imagecustom;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;

public final class CreateOwnBitmapTarget extends CustomTarget<Drawable> {
    public final CreateOwnActivity activity;

    public CreateOwnBitmapTarget(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable resource = (Drawable) obj;
        CreateOwnActivity createOwnActivity = this.activity;
        // A result that arrives after the activity is destroyed, or that is not a BitmapDrawable,
        // is dropped and selectedBitmap keeps its previous value.
        if (createOwnActivity.isDestroyed() || !(resource instanceof BitmapDrawable)) {
            return;
        }
        createOwnActivity.selectedBitmap = ((BitmapDrawable) resource).getBitmap();
        createOwnActivity.getBinding().thumbnailView.setImageBitmap(createOwnActivity.selectedBitmap);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
