/*
 * Clears the image filter activity's runningTask when a dialog closes, picking the activity type
 * by kind: 0 means a MultiImageFilterActivity, any other value a SingleImageFilterActivity. Once
 * runningTask is null, the main-thread progress posts from ProgressUpdateListener and
 * MusicDownloadListener skip their onProgress call, so a closed dialog gets no further updates.
 */
package app.filter.callbacks;

import android.content.DialogInterface;

import ads.manager.AdActivity;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

public final class ActivityDismissClearer implements DialogInterface.OnDismissListener {

    public final int kind;
    public final AdActivity owner;

    public ActivityDismissClearer(AdActivity adActivity, int kind) {
        this.kind = kind;
        this.owner = adActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        int kind = this.kind;
        AdActivity adActivity = this.owner;
        // The cast follows kind, so the owner passed in must match it; a mismatched pair throws
        // ClassCastException when the dialog is dismissed.
        switch (kind) {
            case 0:
                MultiImageFilterActivity multiActivity = (MultiImageFilterActivity) adActivity;
                int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
                multiActivity.runningTask = null;
                return;
            default:
                SingleImageFilterActivity singleActivity = (SingleImageFilterActivity) adActivity;
                int defaultResultCode = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                singleActivity.runningTask = null;
        }
    }
}
