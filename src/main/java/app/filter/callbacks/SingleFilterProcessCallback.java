/*
 * Callback for a single-image processing command whose onVideoPrepared only logs, so completion is
 * handled in onSuccess alone. Progress below 100 updates the bar and the percent text. Success
 * dismisses the dialog, scans the output file, logs an event and sets the output as the activity's
 * video source. Failure and stop write a message and make a tap on the card go to a dismiss
 * listener built with the dialog.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;


import binding.VideoProgressDialogBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.greetingswishes.fragments.DismissDialogListener;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import android.util.Log;
import androidx.appcompat.app.AlertDialog;

public final class SingleFilterProcessCallback implements CommandCallback {

    public final VideoProgressDialogBinding binding;
    public final SingleImageFilterActivity activity;
    public final AlertDialog dialog;

    public SingleFilterProcessCallback(AlertDialog dialog, VideoProgressDialogBinding binding, SingleImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onVideoPrepared() {
        Log.d("SingleFilterProcessCallback", new StringBuilder("onVideoPrepared:").append(activity.musicPath).toString());
    }

    @Override
    public void onProgress(int progress) {
        // The bar is never set to 100; for example, 99 shows "99%" and 100 changes nothing.
        if (progress < 100) {
            ((ProgressBar) binding.progressBar).setProgress(progress);
            binding.progressText.setText(String.format("%d", progress) + "%");
        }
    }

    @Override
    public void onSuccess(String outputPath) {
        // The dialog closes before the scan and source update, so the progress display is gone by
        // the time the output is set.
        dialog.dismiss();
        Log.d("SingleFilterProcessCallback", "Async command execution completed successfully.");

        Utils.sendMediaScanBroadcast(activity, outputPath);

        MyApplication.instance2.logContentSelect("single image video completed");
        int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        activity.setVideoSource(outputPath);
    }

    @Override
    public void onFailure(int returnCode) {
        String errorMessage = String.format("Process failed with returnCode=%d.", returnCode);
        // The dialog stays open showing the code, for example "Process failed with returnCode=1.".
        binding.exitMessage.setText(errorMessage);
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissListener(dialog, 2));
    }

    @Override
    public void onStopped() {
        binding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DismissDialogListener(dialog, 4));
    }
}
