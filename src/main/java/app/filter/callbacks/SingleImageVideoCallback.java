/*
 * Shows SingleImageFilterActivity's command events on a progress dialog. onVideoPrepared only logs
 * the activity's musicPath, and onProgress shows values below 100. onSuccess closes the dialog,
 * requests a media scan of the output, logs the event and makes the output the activity's video
 * source. onFailure and onStopped leave the dialog open with a message and give its card a new
 * click listener built from the dialog.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import java.util.Arrays;

import android.util.Log;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Render callback that becomes runningTask once music is chosen. Only onSuccess(path)
 * dismisses the dialog.
 */
public final class SingleImageVideoCallback implements CommandCallback {
    public final VideoProgressDialogBinding binding;
    public final SingleImageFilterActivity activity;
    public final AlertDialog dialog;

    @Override
    public final void onVideoPrepared() {
        DebugLog.log(new StringBuilder("onVideoPrepared:"), this.activity.musicPath);
    }

    @Override
    public final void onProgress(int i) {
        // Values of 100 and above are skipped; the end of the render is shown by closing the
        // dialog in onSuccess.
        if (i < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(i);
            TextView textView = videoProgressDialogBinding.progressText;
            // Example: a progress of 63 gives "63", shown as "63%".
            String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            textView.setText(format.concat("%"));
        }
    }

    @Override
    public final void onSuccess(String str) {
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        // The scan is requested and the event logged before the new path is passed to the
        // activity.
        Utils.sendMediaScanBroadcast(this.activity, str);
        MyApplication.instance2.logContentSelect("single image video completed");
        SingleImageFilterActivity singleImageFilterActivity = this.activity;
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        singleImageFilterActivity.setVideoSource(str);
    }

    @Override
    public final void onFailure(int i) {
        // Example: returnCode 1 shows "Process failed with returnCode=1.".
        String format = String.format("Process failed with returnCode=%d.", Integer.valueOf(i));
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        videoProgressDialogBinding.exitMessage.setText(format);
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new app.imagecustom.DialogDismissClickListener(this.dialog, 2));
    }

    @Override
    public final void onStopped() {
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DialogDismissListener(this.dialog, 2));
    }

    /**
     * The dialog comes first among the arguments, then the binding, then the activity.
     */
    public SingleImageVideoCallback(AlertDialog dialog, VideoProgressDialogBinding binding, SingleImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }
}
