/*
 * Drives a progress dialog from collage-frame command events for ImageFrameFilterActivity.
 * Progress below 100 updates the bar and label. A success dismisses the dialog, requests a media
 * scan of the output and shows it as the activity's preview. A failure or a stop leaves the dialog
 * up with a message, and a tap on its card then dismisses it, because both listeners used here
 * dismiss the dialog they are given.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CollageFrameRetryCallback implements CommandCallback {
    public final VideoProgressDialogBinding adRef;
    public final AlertDialog dialog;
    public final ImageFrameFilterActivity activity;

    @Override
    public final void onProgress(int i) {
        // Values of 100 and above leave the bar at its last value; completion is shown by closing
        // the dialog on success.
        if (i < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(i);
            TextView textView = videoProgressDialogBinding.progressText;
            // Example: a progress of 7 gives "7", and the label shows "7%".
            String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format.concat("%"));
        }
    }

    public final void onSuccess() {
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        // The path comes from getVideoPath in onSuccess and from the argument in
        // onSuccess(path). Either path is scanned into the media store before the preview is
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
        // Example: returnCode 3 shows "Process failed with returnCode=3." in the exit message.
        String format = String.format("Process failed with returnCode=%d.", Integer.valueOf(i));
        VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
        // DismissDialogClickListener dismisses its dialog in every mode, so mode 0 makes a tap on
        // the card close the dialog.
        videoProgressDialogBinding.exitMessage.setText(format);
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DismissDialogClickListener(this.dialog, 0));
    }

    @Override
    public final void onStopped() {
        VideoProgressDialogBinding videoProgressDialogBinding = this.adRef;
        // ExitDialogClickListener2 also dismisses in every mode, so after a stop a tap on the card
        // closes the dialog.
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new ExitDialogClickListener2(this.dialog, 0));
    }

    /**
     * The dialog comes first among the arguments, then the binding, then the activity.
     */
    public CollageFrameRetryCallback(AlertDialog dialog, VideoProgressDialogBinding adRef, ImageFrameFilterActivity activity) {
        this.adRef = adRef;
        this.dialog = dialog;
        this.activity = activity;
    }
}
