/*
 * Receives the result of the music download for the multi-image flow. On completion it stores the
 * downloaded file's absolute path in the activity's musicPath, resets the shared progress dialog
 * to 0%, and hands the video and music paths to processMusicTrack. On error it closes the dialog
 * and shows a toast.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import binding.VideoProgressDialogBinding;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;

import java.io.File;

public final class MultiImageDownloadCallback implements OnDownloadListener {

    public final MultiImageFilterActivity activity;
    public final DownloadRequest downloadTask;
    public final VideoProgressDialogBinding binding;
    public final AlertDialog dialog;

    public MultiImageDownloadCallback(MultiImageFilterActivity activity, DownloadRequest downloadTask, VideoProgressDialogBinding binding, AlertDialog dialog) {
        this.activity = activity;
        this.downloadTask = downloadTask;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onDownloadComplete() {
        // The path is rebuilt from the request's directory and file name, the location the
        // downloader wrote the file to.
        activity.musicPath = new File(downloadTask.getDirPath(), downloadTask.getFileName()).getAbsolutePath();
        ((ProgressBar) binding.progressBar).setProgress(0);
        // Progress restarts at 0% because the same bar and text are reused for the stage that
        // processMusicTrack starts next.
        binding.progressText.setText(String.format("%d", 0) + "%");
        activity.processMusicTrack(activity.getVideoPath(), activity.musicPath);
    }

    @Override
    public void onError(Error error) {
        // No processing starts: the progress closes and the user is told.
        dialog.dismiss();
        Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

}
