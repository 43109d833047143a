package app.imagecustom;

import com.downloader.request.DownloadRequest;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

/**
 * Kind 0 cancels a running download of the image activity. Any other kind clears the fragment's
 * downloadDialog reference.
 */
public final class CancelDownloadOnDismissListener implements DialogInterface.OnDismissListener
{
    public final int kind;
    public final Object target;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Status status = null;
        switch (kind) {

        case 0: {
            ImageCustomizationActivity activity = (ImageCustomizationActivity)target;
            // Cancel the download only while it is still running.
            DownloadRequest request = activity.downloadTask;
            // A null request yields a null status, which never equals RUNNING, so b() is only
            // reached with a non-null request.
            if ((request != null ? request.getStatus() : status) == Status.RUNNING && request != null) {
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
