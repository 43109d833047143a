/*
 * Handles dialog dismissal in one of two ways, chosen by kind. Kind 0 treats target as an
 * ImageCustomizationActivity and cancels its download if the download has not finished. Every
 * other kind treats target as a VideoFilterFragment and clears its downloadDialog reference.
 */
package app.imagecustom;

import com.downloader.request.DownloadRequest;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

public final class CancelDownloadOnDismissListener implements DialogInterface.OnDismissListener
{
    /**
     * Selects the branch in onDismiss; target must be of the matching type, or the cast there
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {

        case 0: {
            ImageCustomizationActivity activity = (ImageCustomizationActivity)target;
            // Cancel the download only while it is still queued or running.
            DownloadRequest request = activity.downloadTask;
            // A null downloadTask, for example when the dialog closes before any download started,
            // is skipped without error.
            if (request != null && (request.getStatus() == Status.RUNNING || request.getStatus() == Status.QUEUED)) {
                request.cancel();
            }
            break;
        }
        default: {
            VideoFilterFragment fragment = (VideoFilterFragment)target;
            fragment.downloadDialog = null;
            break;
        }
        }
    }


public CancelDownloadOnDismissListener(Object target, int kind) {


    this.kind = kind;
    this.target = target;

    }
}
