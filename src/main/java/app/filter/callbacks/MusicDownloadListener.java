/*
 * Converts processing statistics into percent progress for MultiImageFilterActivity, and shows a
 * toast when the music download is cancelled. The percent string is stored in lastPath and then
 * posted to the main thread, where it reaches runningTask.onProgress if that task is still set.
 */
package app.filter.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.downloader.OnCancelListener;

import java.math.BigDecimal;

public final class MusicDownloadListener implements StatisticsCallback, OnCancelListener {
    public final MultiImageFilterActivity activity;

    public MusicDownloadListener(MultiImageFilterActivity multiImageFilterActivity) {
        this.activity = multiImageFilterActivity;
    }

    @Override // com.arthenica.mobileffmpeg.StatisticsCallback
    public void apply(Statistics downloadProgress) {
        final MultiImageFilterActivity owner = this.activity;
        if (downloadProgress != null && downloadProgress.getTime() > 0) {
            // Computes time × 100 ÷ videoDuration, rounded half up to a whole number. For example,
            // time 1500 over videoDuration 6000 gives "25". The string must parse as an int in the
            // posted step.
            owner.lastPath = new BigDecimal(downloadProgress.getTime()).multiply(new BigDecimal(100)).divide(new BigDecimal(owner.videoDuration), 0, 4).toString();
            new Handler(Looper.getMainLooper()).post(() -> { if (owner.runningTask != null) owner.runningTask.onProgress(Integer.parseInt(owner.lastPath)); });
        }
    }

    @Override // com.downloader.OnCancelListener
    public void onCancel() {
        MultiImageFilterActivity owner = this.activity;
        Toast.makeText(owner, "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
