package app.filter.callbacks;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;

import com.downloader.request.DownloadRequest;

/**
 * Kind 0 cancels a running asset download when its dialog closes. Other kinds clear
 * ffmpegCallback.
 */
public final class FrameFilterDismissListener implements DialogInterface.OnDismissListener {

    public final int kind;
    public final ImageFrameFilterActivity activity;

    public FrameFilterDismissListener(ImageFrameFilterActivity imageFrameFilterActivity, int kind) {
        this.kind = kind;
        this.activity = imageFrameFilterActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        int i = this.kind;
        ImageFrameFilterActivity artActivity = this.activity;
        switch (i) {
            case 0: {
                DownloadRequest task = artActivity.assetDownloader;
                // Only a RUNNING or QUEUED task is cancelled and the activity closed. With no task,
                // or any other status, the dismiss does nothing.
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
                // Once cleared, later command results skip the callback, because apply checks it
                // for null.
                artActivity.ffmpegCallback = null;
                break;


        }

    }


}
