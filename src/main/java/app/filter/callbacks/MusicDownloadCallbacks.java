/*
 * Turns ffmpeg statistics into a whole-number percent for activity.ffmpegCallback, delivered on
 * the main thread, and shows a toast when a download is cancelled.
 */
package app.filter.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;

import java.math.BigDecimal;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.downloader.OnCancelListener;

public final class MusicDownloadCallbacks implements StatisticsCallback, OnCancelListener {

    public final ImageFrameFilterActivity activity;

    public MusicDownloadCallbacks(ImageFrameFilterActivity imageFrameFilterActivity) {
        this.activity = imageFrameFilterActivity;
    }

    @Override
    public final void onCancel() {
        ImageFrameFilterActivity activity = this.activity;
        Toast.makeText(activity, "Music downloading cancelled", 0).show();
    }


    @Override
    public final void apply(Statistics downloadProgress) {
        ImageFrameFilterActivity activity = this.activity;
        if (downloadProgress != null) {
            int current = downloadProgress.getTime();
            // Times of zero or less are skipped. videoDurationMs must be non-zero, since
            // BigDecimal.divide throws ArithmeticException on a zero divisor; 1234 of 5000 gives
            // 24.68, stored as "25".
            if (current > 0) {
                // percentage of the total, rounded half up to a whole number
                activity.progressPercent = new BigDecimal(current).multiply(new BigDecimal(100)).divide(new BigDecimal(activity.videoDurationMs), 0, 4).toString();
                // The posted task reads progressPercent when it runs, so a newer value may already
                // have replaced it; parseInt succeeds because a scale of 0 leaves no decimal
                // point.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (activity.ffmpegCallback != null) {
                        activity.ffmpegCallback.onProgress(Integer.parseInt(activity.progressPercent));
                    }
                });
            }
        }


    }
}
