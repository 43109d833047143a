/*
 * Finishes the music-download step for SingleImageFilterActivity. When the download completes, the
 * saved file's path (the request's directory plus its file name) goes into the activity's
 * musicPath. The same progress dialog is then reset to 0% and buildAndRunCommand starts with the
 * video path and that music path. On a download error the dialog is dismissed and a short toast is
 * shown.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import binding.VideoProgressDialogBinding;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

public final class MusicDownloadCallback implements OnDownloadListener {
    public final SingleImageFilterActivity activity;
    public final DownloadRequest request;
    public final VideoProgressDialogBinding binding;
    public final AlertDialog dialog;

    @Override
    public final void onDownloadComplete() {
        DownloadRequest downloadRequest = this.request;
        // With the request built in MusicSelectionCallback this is <cacheDir>/tempMusic.mp3.
        String savePath = new File(downloadRequest.getDirPath(), downloadRequest.getFileName()).getAbsolutePath();
        SingleImageFilterActivity mActivity = this.activity;
        mActivity.musicPath = savePath;
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(0);
        // The dialog is reset to 0% so it can show the progress of the command that follows, which
        // starts from zero.
        TextView textView = videoProgressDialogBinding.progressText;
        String format = String.format("%d", Arrays.copyOf(new Object[]{0}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format.concat("%"));
        String videoPath = mActivity.getVideoPath();
        String musicPath = mActivity.musicPath;
        // musicPath was just set from an absolute path, so this check passes.
        Intrinsics.checkNotNull(musicPath);
        mActivity.buildAndRunCommand(videoPath, musicPath);
    }

    @Override
    public final void onError(Error fumoError) {
        // No command runs: the progress closes and the user is told.
        Intrinsics.checkNotNullParameter(fumoError, "error");
        this.dialog.dismiss();
        Toast.makeText(this.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    public MusicDownloadCallback(SingleImageFilterActivity activity, DownloadRequest request, VideoProgressDialogBinding binding, AlertDialog dialog) {
        this.activity = activity;
        this.request = request;
        this.binding = binding;
        this.dialog = dialog;
    }
}
