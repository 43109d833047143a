/*
 * Finishes handling an image file for one of two editors, chosen by which constructor built the
 * task. The ImageCustomizationActivity form passes the file's absolute path and a dialog to
 * processRatioImage. The PipEditorActivity form records the path as the static camera image path.
 * For a path that does not start with "http", it also makes that path the selected source, stores
 * the Uri and calls reloadSourceImage.
 */
package app.imagecustom;

import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.pipcameratemplate.PipEditorActivity;

import java.io.File;

import ads.manager.AdActivity;

public final class DelayedTask implements Runnable
{
    /**
     * Set only by the constructors, 0 for ImageCustomizationActivity and 1 for PipEditorActivity;
     * run casts activity and extra according to this value.
     */
    public final int kind;

    public final File file;

    public final AdActivity activity;

    public final Object extra;

    @Override
    public final void run() {
        switch (kind) {


        case 1: {
            PipEditorActivity editor = (PipEditorActivity)activity;
            Uri uri = (Uri)extra;
            // The static camera path is updated for every file, including those the check below
            // skips.
            PipEditorActivity.cameraImagePath = file.getAbsolutePath();
            String string = file.getAbsolutePath();
            // Remote paths are not loaded as the source image.
            if (!string.startsWith("http"))
            {
                editor.selectedImagePath = PipEditorActivity.cameraImagePath;
                editor.imageUri = uri;
                editor.requestCode = 1;
                editor.reloadSourceImage();
            }

            return;
        }

        case 0: {
            ImageCustomizationActivity activity = (ImageCustomizationActivity)this.activity;
            AlertDialog exitDialog = (AlertDialog)extra;
            String string = file.getAbsolutePath();
            activity.processRatioImage(string, exitDialog);
        }
        }
    }


    /**
     * This form is the one MediaScanCompleteListener posts after a downloaded file has been
     * scanned.
     */
    public DelayedTask(ImageCustomizationActivity activity, File file, AlertDialog object) {
        this.kind = 0;
        this.activity = activity;
        this.file = file;
        this.extra = object;
    }
    public DelayedTask(Uri uri, PipEditorActivity editor, File file) {
        this.kind = 1;
        this.activity = editor;
        this.extra = uri;
        this.file = file;
    }
}
