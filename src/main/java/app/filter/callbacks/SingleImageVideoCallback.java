package app.filter.callbacks;

import android.widget.ProgressBar;
import android.widget.TextView;

import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import eg.h_2;
import logging.DebugLog;
import logging.Logger2;
import processing.CommandCallback;

import java.util.Arrays;

/**
 * Render callback that becomes runningTask once music is chosen. Only onCompletedWithPath
 * dismisses the dialog.
 */
public final class SingleImageVideoCallback implements CommandCallback {
    public final VideoProgressDialogBinding binding;
    public final SingleImageFilterActivity activity;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onSuccess() {
        // This only logs musicPath. The dialog stays open and the video source is not changed
        // here.
        DebugLog.log(new StringBuilder("onVideoPrepared:"), this.activity.musicPath);
    }

    @Override
    public final void onProgress(int i) {
        // Values of 100 or more are ignored, so the label never reads "100%".
        if (i < 100) {
            VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(i);
            TextView textView = videoProgressDialogBinding.progressText;
            String format = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
            h_2.e(format, "format(format, *args)");
            textView.setText(format.concat("%"));
        }
    }

    @Override
    public final void onCompletedWithPath(String str) {
        this.dialog.dismiss();
        Logger2.log("Async command execution completed successfully.");
        // The output is scanned into the media store first, and then setVideoSource switches
        // playback to it.
        Utils.sendMediaScanBroadcast(this.activity, str);
        MyApplication.instance2.logContentSelect("single image video completed");
        SingleImageFilterActivity singleImageFilterActivity = this.activity;
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        singleImageFilterActivity.setVideoSource(str);
    }

    @Override
    public final void onFailed(int i) {
        // For example, returnCode 1 shows "Process failed with returnCode=1." and the dialog stays
        // open.
        String format = DebugLog.format(new Object[]{Integer.valueOf(i)}, 1, "Process failed with returnCode=%d.", "format(format, *args)");
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        videoProgressDialogBinding.exitMessage.setText(format);
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new app.imagecustom.DialogDismissClickListener(this.dialog, 2));
    }

    @Override
    public final void onCancelled() {
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        videoProgressDialogBinding.exitMessage.setText("Process has stopped");
        ((MaterialCardView) videoProgressDialogBinding.rootLayout).setOnClickListener(new DialogDismissListener(this.dialog, 2));
    }

    public SingleImageVideoCallback(androidx.appcompat.app.b_2 dialog, VideoProgressDialogBinding binding, SingleImageFilterActivity activity) {
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }
}
