/*
 * Serves as both the download cancel callback and the interstitial ad completion callback for a
 * BaseImageActivity. On completion it opens ImageShowActivity with the downloaded file; on cancel
 * it shows a toast.
 */
package app.imagecustom;

import com.downloader.OnCancelListener;

import android.content.Intent;
import android.widget.Toast;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

import adcallbacks.InterstitialCallback;

import java.io.File;

public final class MusicDownloadListener implements OnCancelListener, InterstitialCallback {
    public final BaseImageActivity activity;

    public MusicDownloadListener(BaseImageActivity musicPlayer) {
        this.activity = musicPlayer;
    }

    @Override
    public final void onComplete() {
        BaseImageActivity imageActivity = this.activity;
        Intent intent = new Intent(imageActivity, ImageShowActivity.class);
        File file = imageActivity.downloadedFile;
        // If downloadedFile is still null, the "url" extra is put as null instead of being left
        // out, so ImageShowActivity receives no path.
        intent.putExtra("url", file != null ? file.getAbsolutePath() : null);
        imageActivity.startActivity(intent);
    }

    @Override
    public final void onCancel() {
        BaseImageActivity imageActivity = this.activity;
        Toast.makeText(imageActivity, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
