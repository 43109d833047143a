/*
 * Turns processing statistics into a whole-number percentage for the fragment's progress dialog,
 * and shows a toast when a download is cancelled. The percentage is stored as text in the
 * fragment's lastFilterPath. It is then delivered on the main thread to commandCallback, if one is
 * still set.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.downloader.OnCancelListener;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class DownloadProgressListener implements StatisticsCallback, OnCancelListener {
    public final VideoFilterFragment fragment;

    public DownloadProgressListener(VideoFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void apply(Statistics it) {
        VideoFilterFragment videoFilterFragment = fragment;
        if (it != null && it.getTime() > 0) {
            // The percent is time*100/videoDuration, rounded half up to 0 places: a time of 4500
            // and a duration of 9000 give 50. videoDuration must be nonzero, or divide throws
            // ArithmeticException.
            String divide = new BigDecimal(it.getTime()).multiply(new BigDecimal(100))
                    .divide(new BigDecimal(videoFilterFragment.videoDuration), 0, RoundingMode.HALF_UP).toString();
            videoFilterFragment.lastFilterPath = divide;
            // The posted task reads lastFilterPath when it runs, not when it is posted, so it may
            // deliver a newer value.
            new Handler(Looper.getMainLooper()).post(() -> { if (videoFilterFragment.commandCallback != null) videoFilterFragment.commandCallback.onProgress(Integer.parseInt(videoFilterFragment.lastFilterPath)); });
        }
    }

    @Override
    public final void onCancel() {
        Fragment fragment = this.fragment;
        Toast.makeText(fragment.requireContext(), "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
