/*
 * When a dialog is dismissed, cancels the download request it was built with if that request is
 * still running, and shows a short toast on the ImageShowActivity.
 */
package app.imagecustom;

import com.downloader.request.DownloadRequest;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

public final class CancelTaskDismissListener implements DialogInterface.OnDismissListener {
    public final DownloadRequest task;
    public final ImageShowActivity activity;

    public CancelTaskDismissListener(DownloadRequest musicServiceConnection, ImageShowActivity imageShowActivity) {
        this.task = musicServiceConnection;
        this.activity = imageShowActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        ImageShowActivity imageShowActivity = this.activity;
        DownloadRequest downloadTask = this.task;
        // Only the RUNNING status leads to cancel and the toast; a request in any other status is
        // left as it is when the dialog closes.
        if (downloadTask.getStatus() == Status.RUNNING) {
            downloadTask.cancel();
            Toast.makeText(imageShowActivity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
