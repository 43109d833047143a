package app.filter.callbacks;

import android.widget.ProgressBar;

import binding.VideoProgressDialogBinding;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import eg.h_2;

/**
 * Listener that writes progress into the dialog binding. Mode 0 and every other mode run the same
 * code; only the unused static read differs.
 */
public final class SingleImageProgressUpdater implements f4.e_2 {
    public final int mode;
    public final VideoProgressDialogBinding binding;

    @Override
    public final void d(f4.g_2 downloadProgress) {
        int i = this.mode;
        VideoProgressDialogBinding videoProgressDialogBinding = this.binding;
        switch (i) {
            case 0:
                int i2 = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
                h_2.f(videoProgressDialogBinding, "$exitDialogBinding");
                // The percent is h * 100 / i, cut down to an int. For example, h=37 and i=200 give
                // 18.
                int m = (int) ((downloadProgress.h * 100) / downloadProgress.i);
                ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(m);
                videoProgressDialogBinding.progressText.setText(androidx.activity.result.c_2.d(new Object[]{Integer.valueOf(m)}, 1, "%d", "format(format, *args)", "%"));
                return;
            default:
                int i3 = VideoFilterFragment.DEFAULT_INDEX;
                h_2.f(videoProgressDialogBinding, "$exitDialogBinding");
                int m2 = (int) ((downloadProgress.h * 100) / downloadProgress.i);
                ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(m2);
                videoProgressDialogBinding.progressText.setText(androidx.activity.result.c_2.d(new Object[]{Integer.valueOf(m2)}, 1, "%d", "format(format, *args)", "%"));
                return;
        }
    }

    public SingleImageProgressUpdater(VideoProgressDialogBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }
}
