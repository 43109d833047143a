/*
 * Closes FrameEditImageActivity from a dialog button. When the editor was opened with sourceFrom
 * "link" or "notification", it first starts HomeActivity through a TaskStackBuilder, so the home
 * screen opens as the editor closes. For every other value the activity simply finishes.
 */
package app.photoedit.ui;

import android.app.TaskStackBuilder;
import android.content.DialogInterface;
import android.content.Intent;

import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final FrameEditImageActivity activity;

    public ExitClickListener(FrameEditImageActivity frameEditImageActivity) {
        this.activity = frameEditImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FrameEditImageActivity frameEditImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(frameEditImageActivity, "this$0");
        // A null or empty sourceFrom, or any value other than the two listed, skips the restart
        // and only finishes the activity.
        String sourceFrom = frameEditImageActivity.sourceFrom;
        // Opened from a link or notification: restart the home screen on exit
        if (sourceFrom != null && sourceFrom.length() > 0 && (Preconditions.areEqual(frameEditImageActivity.sourceFrom, "link") || Preconditions.areEqual(frameEditImageActivity.sourceFrom, "notification"))) {
            Intent intent = new Intent(frameEditImageActivity, HomeActivity.class);
            intent.setFlags(268468224);
            TaskStackBuilder builder = TaskStackBuilder.create(frameEditImageActivity);
            // addNextIntentWithParentStack puts any parent activities declared in the manifest for
            // HomeActivity ahead of it in the new stack.
            builder.addNextIntentWithParentStack(intent);
            builder.startActivities();
        }
        // finish() comes after startActivities() so that the home task has already been launched
        // when the editor goes away.
        frameEditImageActivity.finish();
    }
}
