/*
 * Glide target that stores a loaded drawable's bitmap as the CreateOwnActivity's selectedBitmap
 * and shows it in the thumbnail view. It does nothing once the activity is destroyed.
 */
package app.imagecustom;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;

public final class CreateOwnPreviewTarget extends CustomTarget<Drawable> {
    public final CreateOwnActivity activity;

    public CreateOwnPreviewTarget(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
    }

    @Override
    public final void onResourceReady(Drawable obj, Transition<? super Drawable> transition) {
        Drawable resource = (Drawable) obj;
        CreateOwnActivity createOwnActivity = this.activity;
        if (createOwnActivity.isDestroyed()) {
            return;
        }
        // A drawable that is not a BitmapDrawable is ignored, and selectedBitmap keeps its
        // previous value.
        if (resource instanceof BitmapDrawable) {
            createOwnActivity.selectedBitmap = ((BitmapDrawable) resource).getBitmap();
            // getBitmap can return null; selectedBitmap is then set to null, but the thumbnail is
            // left showing whatever it had before.
            if (createOwnActivity.selectedBitmap != null) {
                createOwnActivity.getBinding().thumbnailView.setImageBitmap(createOwnActivity.selectedBitmap);
            }
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
