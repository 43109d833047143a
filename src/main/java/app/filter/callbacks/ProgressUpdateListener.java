/*
 * Turns processing statistics into whole-number progress for one of two owners picked by kind: 0
 * for a MultiImageFilterActivity, any other value for a VideoFilterFragment. The percent comes
 * from the elapsed time and the given duration in seconds, is stored as a string on the owner, and
 * is then posted to the main thread. There it is parsed back and passed to onProgress of the
 * owner's runningTask or commandCallback, if that field is still set.
 */
package app.filter.callbacks;

import android.os.Handler;
import android.os.Looper;


import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.math.BigDecimal;

public final class ProgressUpdateListener implements StatisticsCallback {

    /**
     * Total length in seconds. The code multiplies it by 1000 to match the scale of the statistics
     * time.
     */
    public final int durationSeconds;

    public final int kind;

    public final Object owner;

    public ProgressUpdateListener(int durationSeconds, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.durationSeconds = durationSeconds;
    }

    @Override
    public final void apply(Statistics downloadProgress) {
        int kind = this.kind;
        int durationSeconds = this.durationSeconds;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                MultiImageFilterActivity multiImageFilterActivity = (MultiImageFilterActivity) owner;
                int defaultPosition = MultiImageFilterActivity.DEFAULT_POSITION;
                // Null statistics, or a time of 0 or less, produce no update.
                if (downloadProgress != null && downloadProgress.getTime() > 0) {
                    // For example, time 7500 with durationSeconds 30 gives 7500 × 100 ÷ 30000 =
                    // 25, rounded half up at scale 0 and stored as "25".
                    multiImageFilterActivity.lastPath = new BigDecimal(downloadProgress.getTime()).multiply(new BigDecimal(100)).divide(new BigDecimal(durationSeconds * 1000), 0, 4).toString();
                    // onProgress changes views, so it is posted to the main looper. The null check
                    // inside covers a dialog that was dismissed before the post runs.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (multiImageFilterActivity.runningTask != null) {
                            multiImageFilterActivity.runningTask.onProgress(Integer.parseInt(multiImageFilterActivity.lastPath));
                        }
                    });
                    return;
                }
                return;
            default:
                VideoFilterFragment videoFilterFragment = (VideoFilterFragment) owner;
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                if (downloadProgress != null && downloadProgress.getTime() > 0) {
                    // Same formula as the first branch, stored on the fragment's lastFilterPath
                    // instead.
                    videoFilterFragment.lastFilterPath = new BigDecimal(downloadProgress.getTime()).multiply(new BigDecimal(100)).divide(new BigDecimal(durationSeconds * 1000), 0, 4).toString();
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (videoFilterFragment.commandCallback != null) {
                            videoFilterFragment.commandCallback.onProgress(Integer.parseInt(videoFilterFragment.lastFilterPath));
                        }
                    });
                    return;
                }
                return;
        }
    }
}
