package app.filter.callbacks;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import adapters.FrameGalleryAdapter;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import eg.h_2;

import java.io.File;

/**
 * Handles an activity result by putting the returned image path into selectedImages and rebuilding
 * the video. It also shows a toast when the music download is cancelled.
 */
public final class MultiImageResultHandler implements androidx.activity.result.a_2, f4.b_2 {
    public final MultiImageFilterActivity activity;

    @Override
    public final void b(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity this$0 = this.activity;
        h_2.f(this$0, "this$0");
        h_2.f(activityResult, "result");
        // Any value other than -1, which is the value of Activity.RESULT_OK, is treated as
        // cancelled. The user sees a toast and the player restarts on the current videoUri.
        if (activityResult.h != -1) {
            Toast.makeText(this$0, "Task Cancelled", 0).show();
            this$0.setupPlayer(this$0.videoUri);
            return;
        }
        Intent intent = activityResult.i;
        // If the intent or its "path" extra is missing, the method returns silently, with no toast
        // and no player restart.
        if (intent == null || !intent.hasExtra("path")) {
            return;
        }
        String stringExtra = intent.getStringExtra("path");
        // A path that does not exist on disk is ignored silently as well.
        if (stringExtra != null && new File(stringExtra).exists()) {
            int i2 = this$0.selectedIndex;
            // An index outside selectedImages drops the result, so set never throws
            // IndexOutOfBoundsException.
            if (i2 < 0 || i2 >= this$0.selectedImages.size()) {
                return;
            }
            File compPath = new File(stringExtra);
            // The list and the adapter receive the same absolute path before runVideoCommand runs.
            this$0.selectedImages.set(this$0.selectedIndex, compPath.getAbsolutePath());
            FrameGalleryAdapter adapter = this$0.getAdapter();
            int position = this$0.selectedIndex;
            String absolutePath = compPath.getAbsolutePath();
            h_2.e(absolutePath, "compPath.absolutePath");
            adapter.updateFrame(position, absolutePath);
            this$0.runVideoCommand();
        }
    }

    @Override
    public final void onCancel() {
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity this$0 = this.activity;
        h_2.f(this$0, "this$0");
        Toast.makeText(this$0, "Music downloading cancelled", 0).show();
    }

    public MultiImageResultHandler(MultiImageFilterActivity activity) {
        this.activity = activity;
    }
}
