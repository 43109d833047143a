/*
 * Drives the video progress dialog from the processing command's callbacks. Progress below 100
 * updates the bar and the percent text. Success, or a prepared video, dismisses the dialog,
 * requests a media scan of the output and has the fragment prepare its player on it. Failure or
 * stop writes a message into the dialog and hands taps on its root layout to a listener built with
 * the dialog. VideoPickResultHandler stores an instance as the fragment's commandCallback before
 * the work starts.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import logging.Logger2;

import binding.VideoProgressDialogBinding;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.utils.Utils;

import java.util.Arrays;

import android.widget.ProgressBar;

import processing.CommandCallback;
import app.filter.callbacks.DialogDismissListener;
import app.filter.callbacks.ExitDialogClickListener2;
import logging.DebugLog;

public final class CommandExecutionCallback implements CommandCallback {
    public final VideoProgressDialogBinding binding;
    public final VideoFilterFragment fragment;
    public final AlertDialog dialog;
    public CommandExecutionCallback(
            AlertDialog alertDialog,
            VideoProgressDialogBinding videoProgressDialogBinding,
            VideoFilterFragment videoFilterFragment
    ){
        binding = videoProgressDialogBinding;
        fragment = videoFilterFragment;
        dialog = alertDialog;
    }

    @Override
    public final void onVideoPrepared() {
        // Both this path and a normal completion end in onSuccess, so the dismissal, scan and
        // player setup happen in one place.
        DebugLog.log(new StringBuilder("onVideoPrepared:"), fragment.musicPath);
        // The rendered video is this job's result.
        onSuccess(fragment.getOutputPath());
    }

    @Override
    public final void onSuccess(String outputPath) {
        AlertDialog alertDialog = dialog;
        // The progress dialog is closed before the scan and playback setup on the same outputPath.
        alertDialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        VideoFilterFragment videoFilterFragment = fragment;
        Utils.sendMediaScanBroadcast(videoFilterFragment.requireContext(), outputPath);
        int i = VideoFilterFragment.DEFAULT_INDEX;
        videoFilterFragment.preparePlayer(outputPath);

    }

    @Override
    public final void onFailure(int returnCode) {
        Object[] objArr = {returnCode};
        // For returnCode 1 the dialog reads "Process failed with returnCode=1.", and it stays open
        // until its root layout is tapped.
        String format = String.format("Process failed with returnCode=%d.", Arrays.copyOf(objArr, objArr.length));
        VideoProgressDialogBinding videoProgressDialogBinding = binding;
        videoProgressDialogBinding.exitMessage.setText(format);
        videoProgressDialogBinding.rootLayout.setOnClickListener(new ExitDialogClickListener2(dialog, 5));
    }

    @Override
    public final void onProgress(int progressPercentage) {
        // Only values below 100 are drawn, so a report of 100 or more leaves the last lower value
        // on screen; 42 sets the bar to 42 and the text to "42%".
        if (progressPercentage < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = binding;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(progressPercentage);
            TextView textView = videoProgressDialogBinding.progressText;
            Object[] objArr = {progressPercentage};
            String format = String.format("%d", Arrays.copyOf(objArr, objArr.length));
            textView.setText(format+"%");
        }
    }

    @Override
    public final void onStopped() {
        VideoProgressDialogBinding videoProgressDialogBinding = binding;
        // As in onFailure, the dialog stays open with a message, and the root-layout tap goes to a
        // listener holding the dialog.
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        videoProgressDialogBinding.rootLayout.setOnClickListener(
                new DialogDismissListener(dialog, 5)
        );
    }
}
