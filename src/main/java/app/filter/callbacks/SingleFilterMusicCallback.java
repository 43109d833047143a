/*
 * Handles callbacks for a single-image processing run on the progress dialog. onVideoPrepared
 * branches on musicPath: when it is set, it launches buildAndRunCommand; when it is null, it
 * finishes at once with the current video. Finishing, there or in onSuccess, dismisses the dialog,
 * runs a media scan on the file, logs an event and makes that file the activity's video source.
 * onFailure and onStopped keep the dialog showing with a message and attach a click listener to
 * the card.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;


import binding.VideoProgressDialogBinding;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import android.util.Log;
import androidx.appcompat.app.AlertDialog;

public final class SingleFilterMusicCallback implements CommandCallback {

    public final VideoProgressDialogBinding binding;
    public final SingleImageFilterActivity activity;
    public final AlertDialog dialog;

    public SingleFilterMusicCallback(AlertDialog dialog, VideoProgressDialogBinding binding, SingleImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onVideoPrepared() {
        StringBuilder builder = new StringBuilder("onVideoPrepared musicPath:");
        Log.d("SingleFilterMusicCallback", builder.append(activity.musicPath).toString());
        // With a music track the video is processed again to add it; otherwise it is finished.
        if (activity.musicPath != null) {
            // Nothing is dismissed on this branch, so the dialog remains to show the next
            // command's progress.
            activity.buildAndRunCommand(activity.getVideoPath(), activity.musicPath);
        } else {
            dialog.dismiss();
            Log.d("SingleFilterMusicCallback", "Async command execution completed successfully.");

            Utils.sendMediaScanBroadcast(activity, activity.getVideoPath());

            MyApplication.instance2.logContentSelect("single image video completed");
            activity.setVideoSource(activity.getVideoPath());
        }
    }

    @Override
    public void onProgress(int progress) {
        // Progress of 100 or above is skipped; for example, 73 sets the bar to 73 and the text to
        // "73%".
        if (progress < 100) {
            ((ProgressBar) binding.progressBar).setProgress(progress);
            binding.progressText.setText(String.format("%d", progress) + "%");
        }
    }

    @Override
    public void onSuccess(String outputPath) {
        dialog.dismiss();
        Log.d("SingleFilterMusicCallback", "Async command execution completed successfully.");
        Utils.sendMediaScanBroadcast(activity, outputPath);
        MyApplication.instance2.logContentSelect("single image video completed");
        int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        // Here outputPath, not getVideoPath(), becomes the source, unlike the no-music branch of
        // onVideoPrepared.
        activity.setVideoSource(outputPath);
    }

    @Override
    public void onFailure(int returnCode) {
        String errorMessage = String.format("Process failed with returnCode=%d.", returnCode);
        // The message includes the code, for example "Process failed with returnCode=1.". Tapping
        // the card then goes to ExitDialogClickListener2 holding the dialog.
        binding.exitMessage.setText(errorMessage);
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new ExitDialogClickListener2(dialog, 3));
    }

    @Override
    public void onStopped() {
        binding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) binding.rootLayout).setOnClickListener(new DialogDismissListener(dialog, 3));
    }
}
