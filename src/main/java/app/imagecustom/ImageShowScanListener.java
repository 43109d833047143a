/*
 * When the media scanner finishes with a file, posts a DialogFileRunnable to the
 * ImageShowActivity's UI thread, carrying the dialog, the activity and the saved file.
 */
package app.imagecustom;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

import app.background.DialogFileRunnable;

import java.io.File;

public final class ImageShowScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageShowActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final File file;

    public ImageShowScanListener(androidx.appcompat.app.AlertDialog dialogBase, ImageShowActivity imageShowActivity, File file) {
        this.activity = imageShowActivity;
        this.dialog = dialogBase;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageShowActivity imageShowActivity = this.activity;
        androidx.appcompat.app.AlertDialog exitDialog = this.dialog;
        File file = this.file;
        // Mode 2 selects what DialogFileRunnable does. The scan's own path and uri are ignored,
        // and the file stored at construction is passed instead.
        imageShowActivity.runOnUiThread(new DialogFileRunnable(exitDialog, imageShowActivity, file, 2));
    }
}
