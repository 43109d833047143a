package app.imagecustom;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;

public final class CreateOwnBitmapTarget extends z3.c_2<Drawable> {
    public final CreateOwnActivity activity;

    public CreateOwnBitmapTarget(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
    }

    @Override
    public final void b(Object obj) {
        Drawable resource = (Drawable) obj;
        CreateOwnActivity createOwnActivity = this.activity;
        // Load results can arrive after the activity is destroyed. Touching its views then is
        // skipped.
        if (createOwnActivity.isDestroyed()) {
            return;
        }
        // The bitmap is kept on the activity as well as shown, so later steps reuse the same
        // image.
        createOwnActivity.selectedBitmap = ((BitmapDrawable) resource).getBitmap();
        createOwnActivity.getBinding().thumbnailView.setImageBitmap(createOwnActivity.selectedBitmap);
    }

    @Override
    public final void h(Drawable drawable) {
    }
}
