/*
 * Drives the progress dialog for the multi-image video job and chains the music step. When the
 * video stage is prepared and the activity has a music path, it starts processMusicTrack on the
 * video path and keeps the dialog open. Without music it finishes at once, doing what onSuccess
 * does but with the activity's video path. Progress fills the bar and percentage label, while
 * failure and stop show a message on the dialog card.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import binding.VideoProgressDialogBinding;
import logging.DebugLog;

import java.util.Arrays;

import android.util.Log;
import processing.CommandCallback;

public final class MusicPreparedCallback implements CommandCallback {
    public final VideoProgressDialogBinding binding;
    public final MultiImageFilterActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onFailure(int i) {
        // A failure leaves the dialog open showing its return code, for example "Process failed
        // with returnCode=255.", and sets a click listener on the card.
        String format = String.format("Process failed with returnCode=%d.", Integer.valueOf(i));
        binding.exitMessage.setText(format);
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissClickListener(dialog, 1));
    }

    public MusicPreparedCallback(AlertDialog dialog, VideoProgressDialogBinding videoProgressDialogBinding, MultiImageFilterActivity videoPreviewActivity) {
        this.binding = videoProgressDialogBinding;
        this.activity = videoPreviewActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(String str) {
        dialog.dismiss();
        Log.d("MusicPreparedCallback", "Async command execution completed successfully.");
        Utils.sendMediaScanBroadcast(activity, str);
        MyApplication.instance2.logContentSelect("multi video completed");
        MultiImageFilterActivity videoPreviewActivity = activity;
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        videoPreviewActivity.setupPlayer(str);

    }

    @Override
    public final void onProgress(int progress) {
        // Only values below 100 are drawn; 7 shows as "7%" with the bar at 7.
        if (progress < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = binding;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(progress);
            TextView textView = videoProgressDialogBinding.progressText;
            String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
            textView.setText(format.concat("%"));
        }
    }

    @Override
    public final void onVideoPrepared() {
        StringBuilder sb = new StringBuilder("onVideoPrepared musicPath:");
        Log.d("MusicPreparedCallback", sb.append(activity.musicPath).toString());
        // Returning here leaves the dialog open for the music step; no scan or player setup
        // happens in this branch.
        if (activity.musicPath != null) {
            MultiImageFilterActivity videoPreviewActivity = activity;
            String videoPath = videoPreviewActivity.getVideoPath();
            String str = activity.musicPath;
            videoPreviewActivity.processMusicTrack(videoPath, str);
            return;
        }
        // The no-music branch repeats onSuccess, using getVideoPath in place of the command's
        // output path.
        dialog.dismiss();
        Log.d("MusicPreparedCallback", "Async command execution completed successfully.");
        Utils.sendMediaScanBroadcast(activity, activity.getVideoPath());
        MyApplication.instance2.logContentSelect("multi video completed");
        activity.setupPlayer(activity.getVideoPath());
    }

    @Override
    public final void onStopped() {
        VideoProgressDialogBinding videoProgressDialogBinding = binding;
        // A stop writes this message and makes a tap on the card dismiss the dialog.
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DialogDismissListener(dialog, 1));
    }
}
