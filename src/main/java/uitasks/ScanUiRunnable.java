package uitasks;

import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import java.io.File;

import kotlin.jvm.internal.Ref;

/**
 * UI step after an export was media-scanned. Kind 2, the slider-mode export: the progress dialog
 * closes and the exported file becomes the shown image (as TaskRunnable kind 7 does for the plain
 * export).
 */
public final class ScanUiRunnable implements Runnable {
    public final ImageCustomizationActivity activity;
    public final Ref.ObjectRef fileRef;
    public final Ref.ObjectRef dialogRef;
    public final int kind;

    public ScanUiRunnable(ImageCustomizationActivity activity, Ref.ObjectRef fileRef,
            Ref.ObjectRef dialogRef, int kind) {
        this.activity = activity;
        this.fileRef = fileRef;
        this.dialogRef = dialogRef;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            AlertDialog dialog = (AlertDialog) dialogRef.element;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            File file = (File) fileRef.element;
            activity.currentPath = file.getAbsolutePath();
            // Every remote export rewrites the same file: its time tells Glide it is a new picture.
            Glide.with(activity).load(activity.currentPath)
                    .signature(new ObjectKey(file.lastModified()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside()
                    .placeholder(R.drawable.loading_icon)
                    .into((ImageView) activity.getBinding().image);
        }
    }
}
