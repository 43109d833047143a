/*
 * Turns an FFmpeg return code into a call on SingleImageFilterActivity's runningTask. runningTask
 * is read when apply runs, not when this object is built, so whichever CommandCallback the
 * activity holds at that moment receives the event. If none is set, only the logs happen. The same
 * object also serves as a download cancel listener that shows a short toast.
 */
package app.filter.callbacks;

import android.widget.Toast;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.downloader.OnCancelListener;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import kotlin.jvm.internal.Intrinsics;
import logging.Logger2;
import processing.CommandCallback;

import java.util.Arrays;

/**
 * Routes a command return code to the activity's current runningTask: success of the render
 * (no outputPath) means the video is prepared, success of the music pass delivers outputPath. It
 * also shows a toast when the music download is cancelled.
 */
public final class SingleImageCommandCallback implements ExecuteCallback, OnCancelListener {
    public final SingleImageFilterActivity activity;
    public final String outputPath;

    // 0 means success, 255 means cancelled by the user, anything else is a failure
    @Override
    public final void apply(long executionId, int returnCode) {
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        SingleImageFilterActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null outputPath, as set by the one-argument constructor, routes success to
        // onVideoPrepared; a set path is passed to onSuccess.
        if (returnCode == 0) {
            CommandCallback commandCallback = this$0.runningTask;
            if (commandCallback != null) {
                if (this.outputPath == null) {
                    commandCallback.onVideoPrepared();
                } else {
                    commandCallback.onSuccess(this.outputPath);
                }
                return;
            }
            return;
        }
        if (returnCode == 255) {
            Logger2.log("Async command execution cancelled by user.");
            CommandCallback commandCallback2 = this$0.runningTask;
            if (commandCallback2 != null) {
                commandCallback2.onStopped();
                return;
            }
            return;
        }
        // Example: returnCode 1 logs "Async command execution failed with returnCode=1." and calls
        // onFailure(1).
        String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        Logger2.log(format);
        CommandCallback commandCallback3 = this$0.runningTask;
        if (commandCallback3 != null) {
            commandCallback3.onFailure(returnCode);
        }
    }

    @Override
    public final void onCancel() {
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        SingleImageFilterActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this$0, "Music downloading cancelled", 0).show();
    }

    public SingleImageCommandCallback(SingleImageFilterActivity activity) {
        // MusicSelectionCallback uses this form as the download cancel listener; outputPath stays
        // null.
        this(activity, null);
    }

    public SingleImageCommandCallback(SingleImageFilterActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }
}
