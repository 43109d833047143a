/*
 * Three owners are handled by kind: 0 clears runningTask on a MultiImageFilterActivity, 1 clears
 * runningTask on a SingleImageFilterActivity, and any other value clears commandCallback on a
 * VideoFilterFragment. Each branch clears the reference first and then checks the download status,
 * so progress posts that arrive after dismissal already find nothing to update.
 */
package app.filter.callbacks;

import android.content.DialogInterface;

import com.downloader.Status;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import com.downloader.request.DownloadRequest;

/**
 * On dismiss, clears the owner's running reference and cancels the paired download if it is still
 * queued or running. A dismissed dialog therefore leaves no download running in the background.
 */
public final class DismissAndCancelListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;
    /**
     * The download this dialog tracks. Every branch reads its status on dismiss, so it must not be
     * null.
     */
    public final DownloadRequest downloadTask;

    public DismissAndCancelListener(Object owner, DownloadRequest downloadTask, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.downloadTask = downloadTask;
    }


    @Override
    public final void onDismiss(DialogInterface dialogInterface) {

        int kind = this.kind;
        DownloadRequest downloadTask = this.downloadTask;
        Object owner = this.owner;
        // kind picks both the cast and which field is cleared; any value other than 0 or 1 falls
        // into the fragment branch.
        switch (kind) {
            case 0:
                MultiImageFilterActivity multiActivity = (MultiImageFilterActivity) owner;
                int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
                multiActivity.runningTask = null;

                // Cancelling is limited to QUEUED or RUNNING. A finished or already-cancelled task
                // is not touched.
                if (downloadTask.getStatus() == Status.RUNNING || downloadTask.getStatus() == Status.QUEUED) {
                    downloadTask.cancel();
                }
                return;
            case 1:
                SingleImageFilterActivity singleActivity = (SingleImageFilterActivity) owner;
                int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                singleActivity.runningTask = null;

                // Same status rule as the first branch: only a queued or running download is
                // cancelled.
                if (downloadTask.getStatus() == Status.RUNNING || downloadTask.getStatus() == Status.QUEUED) {
                    downloadTask.cancel();
                }
                return;
            default:
                VideoFilterFragment filterFragment = (VideoFilterFragment) owner;
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                filterFragment.commandCallback = null;

                // The fragment's field is commandCallback rather than runningTask, matching the
                // field ProgressUpdateListener checks for a VideoFilterFragment.
                if (downloadTask.getStatus() == Status.RUNNING || downloadTask.getStatus() == Status.QUEUED) {
                    downloadTask.cancel();
                }
        }
    }
}
