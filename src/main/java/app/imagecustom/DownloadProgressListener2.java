package app.imagecustom;

import android.widget.ProgressBar;

import binding.VideoProgressDialogBinding;

/**
 * Shows download progress as a whole percentage. All kinds currently update the bar and text
 * identically.
 */
public final class DownloadProgressListener2 implements f4.e_2
{
    public final int kind;
    public final VideoProgressDialogBinding binding;

    @Override
    public final void d(f4.g_2 progress) {
        switch (kind) {

        case 0: {
            // Multiplying before dividing keeps precision: h=250, i=1000 gives 25000/1000 = 25.
            // progress.i must be nonzero, because integer division by zero throws.
            int percent = (int) (progress.h * 100 / progress.i);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = androidx.activity.result.c_2.d(new Object[]{percent}, 1, "%d", "format(format, *args)", "%");
            binding.progressText.setText(text);
            break;
        }

        // Same calculation as kind 0, applied to the same binding.
        case 1: {
            int percent = (int) (progress.h * 100 / progress.i);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = androidx.activity.result.c_2.d(new Object[]{percent}, 1, "%d", "format(format, *args)", "%");
            binding.progressText.setText(text);
            break;
        }
        case 2: {
            int percent = (int) (progress.h * 100 / progress.i);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = androidx.activity.result.c_2.d(new Object[]{percent}, 1, "%d", "format(format, *args)", "%");
            binding.progressText.setText(text);
            break;
        }
        // Any kind above 2 also uses this percentage logic.
        default: {
            int percent = (int) (progress.h * 100 / progress.i);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = androidx.activity.result.c_2.d(new Object[]{percent}, 1, "%d", "format(format, *args)", "%");
            binding.progressText.setText(text);
            break;
        }
        }
    }


public DownloadProgressListener2(VideoProgressDialogBinding videoProgressDialogBinding, int kind) {


    this.kind = kind;
    this.binding = videoProgressDialogBinding;

    }
}
