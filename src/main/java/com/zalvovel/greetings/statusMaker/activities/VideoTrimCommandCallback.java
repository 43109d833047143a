/*
 * Passes one trim run's events from VideoEditorActivity to its progress dialog and, on success, to
 * the activity. Progress updates the bar and the percent text. On success the dialog is dismissed,
 * the output is sent to the media scanner and becomes the activity's sourcePath, and then
 * onTrimRequested returns it or loadVideo previews it, as trimRequested decides. On failure or
 * stop the dialog stays open with a message, and its card gets a new click listener in place of
 * the cancel one.
 */
package com.zalvovel.greetings.statusMaker.activities;

import logging.Logger2;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.filter.callbacks.DialogDismissListener;
import app.filter.callbacks.ExitDialogClickListener2;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.utils.Utils;

import binding.VideoProgressDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import processing.CommandCallback;


public final class VideoTrimCommandCallback implements CommandCallback {
    public final VideoProgressDialogBinding binding;

    public final AlertDialog dialog;

    /**
     * true ends the screen with the trimmed video; false reloads it for another preview and trim.
     */
    public final boolean trimRequested;

    public final VideoEditorActivity activity;


    public VideoTrimCommandCallback(VideoProgressDialogBinding dialogBinding,
                    AlertDialog progressDialog, boolean z, VideoEditorActivity editorActivity) {
        this.binding = dialogBinding;

        this.dialog = progressDialog;

        this.trimRequested = z;

        this.activity = editorActivity;

    }

    @Override
    public final void onSuccess(String outputPath) {
        // The path used comes from the activity's videoPath, which runTrimCommand set before the
        // run.
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        if (this.trimRequested) {
            Utils.sendMediaScanBroadcast(this.activity, this.activity.getVideoPath());

            // sourcePath switches to the output, so the next trim or the returned result uses the
            // trimmed file.
            this.activity.sourcePath = this.activity.getVideoPath();
            VideoEditorActivity videoEditorActivity = this.activity;

            videoEditorActivity.onTrimRequested();
        } else {
            Context context = this.activity;

            String videoPath = this.activity.getVideoPath();

            Utils.sendMediaScanBroadcast(context, videoPath);

            this.activity.sourcePath = this.activity.getVideoPath();
            VideoEditorActivity videoEditorActivity = this.activity;

            videoEditorActivity.loadVideo();
        }
    }

    @Override
    public final void onFailure(int returnCode) {
        // The dialog stays open showing the return code; the new card listener replaces the one
        // that cancelled the run.
        String message = String.format("Process failed with returnCode=%d.", Arrays.copyOf(new Object[]{returnCode}, 1));

        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        this.binding.exitMessage.setText(message);
        ((MaterialCardView) this.binding.rootLayout).setOnClickListener(new DialogDismissListener(this.dialog, 4));
    }

    @Override
    public final void onProgress(int progress) {
        // Values of 100 or more are ignored, so the bar stops short of full until onSuccess
        // dismisses the dialog; a 103 from a run slightly longer than the span changes nothing.
        if (progress < 100) {
            ((ProgressBar) this.binding.progressBar).setProgress(progress);
            TextView textView = this.binding.progressText;

            String s = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(progress)}, 1));
            Intrinsics.checkNotNullExpressionValue(s, "format(format, *args)");
            String str = s + "%";
            textView.setText(str);
        }
    }

    @Override
    public final void onStopped() {
        this.binding.exitMessage.setText((CharSequence) "Process has stopped");

        ((MaterialCardView) this.binding.rootLayout).setOnClickListener(new ExitDialogClickListener2(this.dialog, 4));
    }

    @Override
    public final void onLogOutput(String message) {
    }
}
