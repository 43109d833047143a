/*
 * Reports download progress in a progress dialog: each update sets the bar and a text label to the
 * whole-number percentage of bytes received. Every kind runs identical code, so kind does not
 * change what is shown.
 */
package app.imagecustom;

import android.widget.ProgressBar;

import binding.VideoProgressDialogBinding;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

public final class DownloadProgressListener2 implements OnProgressListener
{
    public final int kind;
    public final VideoProgressDialogBinding binding;

    @Override
    public final void onProgress(Progress progress) {
        switch (kind) {

        case 0: {
            // Multiplying by 100 before dividing keeps the fraction in long arithmetic. For
            // example, 512 of 2048 bytes gives 51200 / 2048 = 25, and 2047 of 2048 truncates to
            // 99.
            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            // The percent sign is appended after formatting, so 25 is shown as "25%".
            String text = String.format("%d", percent) + "%";
            binding.progressText.setText(text);
            break;
        }

        case 1: {
            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = String.format("%d", percent) + "%";
            binding.progressText.setText(text);
            break;
        }
        case 2: {
            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = String.format("%d", percent) + "%";
            binding.progressText.setText(text);
            break;
        }
        default: {
            int percent = (int) (progress.currentBytes * 100 / progress.totalBytes);
            ((ProgressBar) binding.progressBar).setProgress(percent);
            String text = String.format("%d", percent) + "%";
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
