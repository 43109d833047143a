/*
 * One dismiss listener shared by four screens, with the behavior picked by kind. Kind 0 cancels a
 * filters fragment's job if it is active. Kind 1 clears an image frame filter activity's
 * ffmpegCallback. Kind 2 cancels a running asset download, shows a toast and closes the activity.
 * Any other kind clears a music selection activity's commandCallback. The target must have the
 * type its kind expects, or the cast throws ClassCastException.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.request.DownloadRequest;
import com.downloader.Status;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import kotlinx.coroutines.Job;
import runtime.Preconditions;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    /**
     * 0, 1 and 2 pick those cases; every other value takes the music-selection branch.
     */
    public final int kind;
    /**
     * Held as Object and cast on each dismiss according to kind.
     */
    public final Object target;

    public DismissDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object obj = this.target;
        boolean active = false;
        switch (kind) {
            case 0:
                FiltersFragment filtersFragment = (FiltersFragment) obj;
                int filtersState = FiltersFragment.START_PAGE;
                Preconditions.checkNotNullParameter(filtersFragment, "this$0");
                Job activeJob = filtersFragment.getJob();
                // Cancels only a job that exists and is still active; a finished job, or none at
                // all, is left as is.
                if (activeJob != null && activeJob.isActive()) {
                    active = true;
                }
                if (active) {
                    Job job = filtersFragment.getJob();
                    if (job != null) {
                        job.cancel(null);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ImageFrameFilterActivity imageFrameFilterActivity = (ImageFrameFilterActivity) obj;
                int frameFilterState = ImageFrameFilterActivity.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(imageFrameFilterActivity, "this$0");
                // Clears the activity's callback reference when the dialog closes.
                imageFrameFilterActivity.ffmpegCallback = null;
                return;
            case 2:
                MultiImageFilterActivity multiImageFilterActivity = (MultiImageFilterActivity) obj;
                int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
                Preconditions.checkNotNullParameter(multiImageFilterActivity, "this$0");
                DownloadRequest downloadTask = multiImageFilterActivity.downloader;
                // Only a RUNNING download triggers this; with no downloader or any other status,
                // dismissing does nothing more.
                if ((downloadTask == null ? null : downloadTask.getStatus()) == Status.RUNNING) {
                    if (downloadTask != null) {
                        downloadTask.cancel();
                    }
                    // 0 is Toast.LENGTH_SHORT; the activity then closes, since its assets did not
                    // finish downloading.
                    Toast.makeText(multiImageFilterActivity, "Asset Downloading cancelled", 0).show();
                    multiImageFilterActivity.finish();
                    return;
                }
                return;
            default:
                MusicSelectionActivity musicSelectionActivity = (MusicSelectionActivity) obj;
                int defaultFlag = MusicSelectionActivity.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(musicSelectionActivity, "this$0");
                musicSelectionActivity.commandCallback = null;
                return;
        }
    }
}
