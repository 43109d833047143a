package app.filter.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import com.downloader.request.DownloadRequest;

/**
 * Kind 0 cancels a running asset download when its dialog closes. Other kinds clear
 * runningTask.
 */
public final class SingleImageDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final SingleImageFilterActivity activity;

    public SingleImageDismissListener(SingleImageFilterActivity singleImageFilterActivity, int kind) {
        this.kind = kind;
        this.activity = singleImageFilterActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        int i = this.kind;
        SingleImageFilterActivity artActivity = this.activity;
        switch (i) {
            case 0: {
                DownloadRequest task = artActivity.downloadTask;
                // Only a RUNNING or QUEUED task is cancelled and the activity finished. With no
                // task, or any other status, nothing happens.
                Status taskStatus = task != null ? task.getStatus() : null;
                if (taskStatus == Status.RUNNING || taskStatus == Status.QUEUED) {
                    if (task != null) {
                        task.cancel();
                    }
                    Toast.makeText(artActivity, "Asset Downloading cancelled", 0).show();
                    artActivity.finish();
                }
                break;
            }
            default:
                // Clearing the callback stops later progress from reaching the closed dialog.
                artActivity.runningTask = null;
                break;


        }
    }

}
