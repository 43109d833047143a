/*
 * Continues the download flow once the media scanner has finished with the downloaded file. It
 * posts a DelayedTask built from the stored activity, file and dialog to the UI thread, where
 * processRatioImage receives the file's path. The path and Uri that the scanner reports are not
 * used.
 */
package app.imagecustom;

import android.media.MediaScannerConnection;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import java.io.File;

public final class MediaScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener
{
    public final ImageCustomizationActivity activity;
    public final File file;
    public final AlertDialog exitDialog;
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        ImageCustomizationActivity activity = this.activity;
        File file = this.file;
        AlertDialog exitDialog = this.exitDialog;
        // Scan callbacks may arrive on a background thread, so the work is posted with
        // runOnUiThread before it touches the activity.
        activity.runOnUiThread((Runnable)new DelayedTask(activity, file, exitDialog));
    }


public MediaScanCompleteListener(ImageCustomizationActivity activity, File file, AlertDialog exitDialog) {


    this.activity = activity;
    this.file = file;
    this.exitDialog = exitDialog;

    }
}
