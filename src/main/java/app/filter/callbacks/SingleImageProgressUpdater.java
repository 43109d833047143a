/*
 * Converts download byte counts into a whole percentage and shows it on a progress dialog's bar
 * and label. Both mode branches compute and show it the same way.
 */
package app.filter.callbacks;

import android.widget.ProgressBar;

import binding.VideoProgressDialogBinding;

import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import kotlin.jvm.internal.Intrinsics;

public final class SingleImageProgressUpdater implements OnProgressListener {
    /**
     * Only picks a switch branch; every value gives the same display.
     */
    public final int mode;
    public final VideoProgressDialogBinding binding;

    @Override
    public final void onProgress(Progress downloadProgress) {
        int i = this.mode;
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        switch (i) {
            case 0:
                int i2 = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                Intrinsics.checkNotNullParameter(videoProgressDialogBinding, "$exitDialogBinding");
                // The multiply comes before the divide, so small ratios are not lost to integer
                // division: 512 of 2048 bytes gives 51200 / 2048 = 25.
                int m = (int) ((downloadProgress.currentBytes * 100) / downloadProgress.totalBytes);
                ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(m);
                // The label then reads "25%" for the example above.
                videoProgressDialogBinding.progressText.setText(String.format("%d", Integer.valueOf(m)) + "%");
                return;
            default:
                int i3 = VideoFilterFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoProgressDialogBinding, "$exitDialogBinding");
                int m2 = (int) ((downloadProgress.currentBytes * 100) / downloadProgress.totalBytes);
                ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(m2);
                videoProgressDialogBinding.progressText.setText(String.format("%d", Integer.valueOf(m2)) + "%");
                return;
        }
    }

    public SingleImageProgressUpdater(VideoProgressDialogBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }
}
