/*
 * Serves MultiImageFilterActivity as the receiver for an image-edit result and as a music-download
 * cancel listener. A result other than OK shows a toast and sets the player up again on the
 * current videoUri. An OK result changes the collage only when its "path" extra names an existing
 * file and selectedIndex is inside mSelected. The list entry and the adapter frame are then both
 * set to the new path before the video command runs again. A missing extra, a missing file or an
 * index out of range returns without any message.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.downloader.OnCancelListener;

import adapters.FrameGalleryAdapter;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

/**
 * Handles an activity result by putting the returned image path into mSelected and rebuilding
 * the video. It also shows a toast when the music download is cancelled.
 */
public final class MultiImageResultHandler implements ActivityResultCallback<ActivityResult>, OnCancelListener {
    public final MultiImageFilterActivity activity;

    @Override
    public final void onActivityResult(ActivityResult activityResult) {
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        // -1 is Activity.RESULT_OK; any other code, such as RESULT_CANCELED (0), is handled as a
        // cancel.
        if (activityResult.getResultCode() != -1) {
            Toast.makeText(this$0, "Task Cancelled", 0).show();
            this$0.setupPlayer(this$0.videoUri);
            return;
        }
        Intent intent = activityResult.getData();
        if (intent == null || !intent.hasExtra("path")) {
            return;
        }
        String stringExtra = intent.getStringExtra("path");
        if (stringExtra != null && new File(stringExtra).exists()) {
            int i2 = this$0.selectedIndex;
            // Example: with 3 selected images only indexes 0 to 2 are replaced; -1 or 3 change
            // nothing and skip the rebuild.
            if (i2 < 0 || i2 >= this$0.mSelected.size()) {
                return;
            }
            File compPath = new File(stringExtra);
            // The list and the adapter get the same absolute path, and both are updated before
            // runVideoCommand starts the rebuild.
            this$0.mSelected.set(this$0.selectedIndex, compPath.getAbsolutePath());
            FrameGalleryAdapter adapter = this$0.getAdapter();
            int position = this$0.selectedIndex;
            String absolutePath = compPath.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "compPath.absolutePath");
            adapter.updateFrame(position, absolutePath);
            this$0.runVideoCommand();
        }
    }

    @Override
    public final void onCancel() {
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this$0, "Music downloading cancelled", 0).show();
    }

    public MultiImageResultHandler(MultiImageFilterActivity activity) {
        this.activity = activity;
    }
}
