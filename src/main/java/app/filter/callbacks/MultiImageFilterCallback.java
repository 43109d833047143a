/*
 * Reports the multi-image processing command's progress and outcome on a progress dialog. Progress
 * updates fill the bar. Success closes the dialog, sends a media scan for the output, logs an
 * event and loads the output into the activity's player. On failure or stop the dialog stays open
 * with a message, and a tap on its card is routed to a dismiss listener holding the dialog.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;


import binding.VideoProgressDialogBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.greetingswishes.fragments.DismissDialogListener;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import android.util.Log;
import androidx.appcompat.app.AlertDialog;

public final class MultiImageFilterCallback implements CommandCallback {

    public final VideoProgressDialogBinding binding;
    public final MultiImageFilterActivity activity;
    public final AlertDialog dialog;

    public MultiImageFilterCallback(AlertDialog dialog, VideoProgressDialogBinding binding, MultiImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onVideoPrepared() {
        // Only logs musicPath here; unlike the single-image callbacks, no follow-up command is
        // started at this point.
        Log.d("MultiImageFilterCallback", new StringBuilder("onVideoPrepared:").append(activity.musicPath).toString());
    }

    @Override
    public void onProgress(int progress) {
        // Values of 100 or more are ignored, so the bar never shows 100%; the success path closes
        // the dialog instead. For example, 42 shows "42%".
        if (progress < 100) {
            ((ProgressBar) binding.progressBar).setProgress(progress);
            binding.progressText.setText(String.format("%d", progress) + "%");
        }
    }

    @Override
    public void onSuccess(String outputPath) {
        dialog.dismiss();
        Log.d("MultiImageFilterCallback", "Async command execution completed successfully.");

        // The media scan registers the new file with the media store before the player is set up
        // on it.
        Utils.sendMediaScanBroadcast(activity, outputPath);

        MyApplication.instance2.logContentSelect("multi video completed");
        int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
        activity.setupPlayer(outputPath);
    }

    @Override
    public void onFailure(int returnCode) {
        // For example, return code 1 yields "Process failed with returnCode=1.", and the dialog is
        // not dismissed.
        String errorMessage = String.format("Process failed with returnCode=%d.", returnCode);
        binding.exitMessage.setText(errorMessage);
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DismissDialogListener(dialog, 2));
    }

    @Override
    public void onStopped() {
        binding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissListener(dialog, 1));
    }
}
