/*
 * Reports the progress and outcome of a collage-frame command to a progress dialog and to
 * ImageFrameFilterActivity through the CommandCallback methods. Progress moves the bar and the
 * percent label. A success closes the dialog, logs, requests a media scan of the output and shows
 * it as the activity's preview. A failure or a stop writes a message into the dialog and sets a
 * click listener on its card; neither one dismisses the dialog. The three fields are set once in
 * the constructor and shared by every method.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.greetingswishes.fragments.DismissDialogListener;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CollageFrameProcessCallback implements CommandCallback {
    /**
     * Binding for the progress dialog's views: the bar, the percent text, the exit message and the
     * clickable card root.
     */
    public final VideoProgressDialogBinding adRef;
    public final AlertDialog dialog;
    public final ImageFrameFilterActivity activity;

    @Override
    public final void onProgress(int i) {
        // Values of 100 or more are ignored, so the bar stops at the last value below 100.
        // Completion is shown by dismissing the dialog in onSuccess.
        if (i < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(i);
            TextView textView = videoProgressDialogBinding.progressText;
            // The value is wrapped in a one-element array for the varargs call, so 42 becomes
            // "42", and "42%" after the concat below.
            String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format.concat("%"));
        }
    }

    public final void onSuccess() {
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        // onSuccess() reads the output path from getVideoPath, while onSuccess(path) uses the
        // path it is given. Both paths are passed to the media scanner before the preview is
        // shown.
        Utils.sendMediaScanBroadcast(this.activity, this.activity.getVideoPath());
        MyApplication.instance2.logContentSelect("collage frame completed");
        this.activity.showPreviewImage(this.activity.getVideoPath());
    }

    @Override
    public final void onSuccess(String str) {
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        Utils.sendMediaScanBroadcast(this.activity, str);
        MyApplication.instance2.logContentSelect("collage frame completed");
        this.activity.showPreviewImage(str);
    }

    @Override
    public final void onFailure(int i) {
        // For returnCode 1 the label reads "Process failed with returnCode=1."; the dialog stays
        // open so the message can be read.
        String format = String.format("Process failed with returnCode=%d.", Integer.valueOf(i));
        VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
        // The card's click listener is replaced with one built from this dialog.
        videoProgressDialogBinding.exitMessage.setText(format);
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DismissDialogListener(this.dialog, 1));
    }

    @Override
    public final void onStopped() {
        VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DialogDismissClickListener(this.dialog, 0));
    }

    /**
     * The arguments come in the order dialog, binding, activity, which is not the order of the
     * fields, so callers must pass the dialog first.
     */
    public CollageFrameProcessCallback(AlertDialog dialog, VideoProgressDialogBinding adRef, ImageFrameFilterActivity activity) {
        this.adRef = adRef;
        this.dialog = dialog;
        this.activity = activity;
    }
}
