/*
 * Reports a single-image processing command on a progress dialog. When the video is prepared and
 * musicPath is set, a second command starts through buildAndRunCommand; otherwise the current
 * video is treated as final. A final video, here or in onSuccess, closes the dialog, triggers a
 * media scan, logs an event and becomes the activity's video source. Failure or stop leave the
 * dialog open with a message and route a card tap to a dismiss listener.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;


import binding.VideoProgressDialogBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import app.imagecustom.DialogDismissClickListener;
import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import android.util.Log;
import androidx.appcompat.app.AlertDialog;

public final class SingleFilterDefaultCallback implements CommandCallback {

    public final VideoProgressDialogBinding binding;
    public final SingleImageFilterActivity activity;
    public final AlertDialog dialog;

    public SingleFilterDefaultCallback(AlertDialog dialog, VideoProgressDialogBinding binding, SingleImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onVideoPrepared() {
        StringBuilder builder = new StringBuilder("onVideoPrepared:");
        Log.d("SingleFilterDefaultCallback", builder.append(activity.musicPath).toString());
        // With a music track the video is processed again to add it; otherwise it is finished.
        if (activity.musicPath != null) {
            // Returns without dismissing, so the dialog stays up while the music command runs.
            activity.buildAndRunCommand(activity.getVideoPath(), activity.musicPath);
        } else {
            dialog.dismiss();
            Log.d("SingleFilterDefaultCallback", "Async command execution completed successfully.");
            // Without music, the prepared file at getVideoPath() is the output, so it is scanned
            // and shown directly.
            Utils.sendMediaScanBroadcast(activity, activity.getVideoPath());
            MyApplication.instance2.logContentSelect("single image video completed");
            activity.setVideoSource(activity.getVideoPath());
        }
    }

    @Override
    public void onProgress(int progress) {
        // Values of 100 or more are dropped; the bar stays at the last lower value until the
        // dialog closes.
        if (progress < 100) {
            ((ProgressBar) binding.progressBar).setProgress(progress);
            binding.progressText.setText(String.format("%d", progress) + "%");
        }
    }

    @Override
    public void onSuccess(String outputPath) {
        dialog.dismiss();
        Log.d("SingleFilterDefaultCallback", "Async command execution completed successfully.");

        Utils.sendMediaScanBroadcast(activity, outputPath);

        MyApplication.instance2.logContentSelect("single image video completed");
        int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        activity.setVideoSource(outputPath);
    }

    @Override
    public void onFailure(int returnCode) {
        String errorMessage = String.format("Process failed with returnCode=%d.", returnCode);
        // For example, return code 1 shows "Process failed with returnCode=1."; the dialog is not
        // dismissed here.
        binding.exitMessage.setText(errorMessage);
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissListener(dialog, 3));
    }

    @Override
    public void onStopped() {
        // Stop attaches DialogDismissClickListener, a different class from the one onFailure uses.
        binding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissClickListener(dialog, 3));
    }
}
