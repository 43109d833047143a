/*
 * Runnable with two jobs for SingleImageFilterActivity, chosen by mode. Mode 0 reads the
 * activity's mediaPath as a number and passes it as progress to the current runningTask; it does
 * nothing when mediaPath is null. Any other mode dismisses the progress and then calls
 * renderFromSavedPath.
 */
package app.filter.callbacks;

import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import logging.Logger2;
import processing.CommandCallback;

import kotlin.jvm.internal.Intrinsics;

public final class SingleImageProgressRunnable implements Runnable {
    public final int mode;
    public final SingleImageFilterActivity activity;

    public SingleImageProgressRunnable(SingleImageFilterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SingleImageFilterActivity singleImageFilterActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(singleImageFilterActivity, "this$0");
                String str = singleImageFilterActivity.mediaPath;
                if (str != null) {
                    // mediaPath must hold a plain integer string such as "42"; text like "42.5"
                    // makes Integer.parseInt throw before the float parse runs.
                    int parseInt = Integer.parseInt(str);
                    String str2 = singleImageFilterActivity.mediaPath;
                    Intrinsics.checkNotNull(str2);
                    // The float value is only written to the log.
                    float parseFloat = Float.parseFloat(str2);
                    Logger2.log("toFloat:" + parseFloat + ",f:" + parseInt);
                    CommandCallback commandCallback = singleImageFilterActivity.runningTask;
                    if (commandCallback != null) {
                        // For "42" the task receives 42, and callbacks such as
                        // SingleImageVideoCallback show "42%".
                        commandCallback.onProgress(parseInt);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(singleImageFilterActivity, "this$0");
                // The progress is dismissed first, then rendering starts from the saved path.
                singleImageFilterActivity.dismissProgress();
                singleImageFilterActivity.renderFromSavedPath();
                return;
        }
    }
}
