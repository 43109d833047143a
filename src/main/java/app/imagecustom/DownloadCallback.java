/*
 * Completes a file download for ImageCustomizationActivity. On success it triggers a media scan
 * broadcast and stores the file path as the activity's currentPath and url. It then starts a
 * MediaScannerConnection scan whose completion listener carries the activity, file and dialog on
 * to processRatioImage. On failure it closes the dialog if it is showing and shows the server
 * error message in a toast.
 */
package app.imagecustom;

import com.downloader.OnDownloadListener;
import com.downloader.Error;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

/**
 * Download completion handler. onDownloadComplete() runs on success and onError() on failure.
 */
public final class DownloadCallback implements OnDownloadListener
{
    public final ImageCustomizationActivity activity;

    public final File file;

    public final AlertDialog dialog;
    @Override
    public final void onDownloadComplete() {
        DownloadCallback objectActivity = this;
        ImageCustomizationActivity activity = objectActivity.activity;
        String absolutePath = file.getAbsolutePath();
        // Only the MediaScannerConnection scan issued below drives the next step; its completion
        // callback continues the processing.
        Utils.sendMediaScanBroadcast(activity, absolutePath);
        activity.currentPath = this.file.getAbsolutePath();
        // After this, url and currentPath hold the same absolute path.
        activity.url = activity.currentPath;
        absolutePath = this.file.getAbsolutePath();
        MediaScanCompleteListener mediaScanCompleteListener = new MediaScanCompleteListener(activity, this.file, this.dialog);
        // Passing null for MIME types lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile((Context)activity, new String[]{absolutePath}, null, (MediaScannerConnection.OnScanCompletedListener)mediaScanCompleteListener);
    }

    @Override
    public final void onError(Error downloadError) {
        Error downloadError2 = downloadError;
        // Only a dialog that is still showing is dismissed, so a dialog already closed is left
        // alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        StringBuilder builder = new StringBuilder();
        builder.append("unable to download:");
        builder.append(downloadError2.getServerErrorMessage());
        String string = builder.toString();
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText((Context)activity, (CharSequence)string, 0).show();
    }


public DownloadCallback(ImageCustomizationActivity activity, File file, AlertDialog b2) {


    super();
    this.activity = activity;
    this.file = file;
    this.dialog = b2;


    }
}
