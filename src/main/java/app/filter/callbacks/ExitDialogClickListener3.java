package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.downloader.Status;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import android.app.Dialog;
import app.download.DownloadTask;

/**
 * Dismisses the exit dialog, then cancels the download if it is still running. Every kind behaves
 * the same way. kind only changes which class constant is read.
 */
public final class ExitDialogClickListener3 implements View.OnClickListener {

    public final int kind;

    public final AlertDialog exitDialog;

    public final DownloadTask downloadTask;

    public ExitDialogClickListener3(AlertDialog exitDialog, DownloadTask downloadTask, int kind) {
        this.kind = kind;
        this.exitDialog = exitDialog;
        this.downloadTask = downloadTask;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int kind = this.kind;
        DownloadTask downloadTask = this.downloadTask;
        Dialog dialogBase = this.exitDialog;
        switch (kind) {
            case 0:
                int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
                dialogBase.dismiss();
                // Only a RUNNING task is cancelled. Tasks in any other status are left as they
                // are.
                if (downloadTask.status == Status.RUNNING) {
                    downloadTask.cancel();
                }
                return;
            case 1:
                int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                dialogBase.dismiss();
                if (downloadTask.status == Status.RUNNING) {
                    downloadTask.cancel();
                }
                return;
            default:
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                dialogBase.dismiss();
                if (downloadTask.status == Status.RUNNING) {
                    downloadTask.cancel();
                }
                return;
        }
    }
}
