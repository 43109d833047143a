/*
 * Download callbacks for a BaseImageActivity: each progress update rewrites the text of its
 * progress dialog, and a cancel shows a toast.
 */
package app.imagecustom;

import com.downloader.OnProgressListener;
import com.downloader.OnCancelListener;
import com.downloader.Progress;

import android.widget.Toast;

public final class DownloadProgressListener implements OnProgressListener, OnCancelListener {
    public final BaseImageActivity activity;

    public DownloadProgressListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void onProgress(Progress progress) {
        BaseImageActivity imageActivity = this.activity;
        // The percentage is currentBytes * 100 divided by totalBytes in long arithmetic, then cut
        // to int; 512 of 2048 bytes gives "Downloading 25%". A totalBytes of zero throws
        // ArithmeticException.
        String str = "Downloading " + ((int) ((progress.currentBytes * 100) / progress.totalBytes)) + "%";
        imageActivity.progressDialog.setMessage(str);
    }

    @Override
    public final void onCancel() {
        BaseImageActivity imageActivity = this.activity;
        Toast.makeText(imageActivity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
