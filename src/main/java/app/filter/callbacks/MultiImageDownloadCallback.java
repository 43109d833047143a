package app.filter.callbacks;

import android.widget.ProgressBar;

import binding.VideoProgressDialogBinding;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import app.download.DownloadTask;

import java.io.File;

/**
 * Download callback that fills in the music path and starts the multi-image music processing.
 */
public final class MultiImageDownloadCallback implements OnDownloadListener {

    public final MultiImageFilterActivity activity;
    public final DownloadTask downloadTask;
    public final VideoProgressDialogBinding binding;

    public MultiImageDownloadCallback(MultiImageFilterActivity activity, DownloadTask downloadTask, VideoProgressDialogBinding binding) {
        this.activity = activity;
        this.downloadTask = downloadTask;
        this.binding = binding;
    }

    @Override
    public void onDownloadComplete() {
        // musicPath must be set first, because processMusicTrack is passed it on the next lines.
        activity.musicPath = new File(downloadTask.dirPath, downloadTask.fileName).getAbsolutePath();
        ((ProgressBar) binding.progressBar).setProgress(0);
        // Resets the bar and label to 0% for the processing run that starts next.
        binding.progressText.setText(String.format("%d", 0) + "%");
        activity.processMusicTrack(activity.getVideoPath(), activity.musicPath);
    }

    @Override
    public void onError(Error error) {
        // Download errors are not handled here.
    }

}
