/*
 * Serves the music selection activity in two roles: it receives the picker's result, and it
 * receives FFmpeg statistics during processing. A picked URI is stored, resolved to a file path
 * and played; a cancel or empty result finishes the activity only when no path was selected
 * earlier. Each statistics time becomes a whole-number percent of the activity's last duration,
 * which is passed to the activity's command callback on the main thread.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;

import app.media2.FilePathResolver;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class MusicPickerResultListener implements ActivityResultCallback, StatisticsCallback {
    public final MusicSelectionActivity activity;

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        int defaultFlagAds = MusicSelectionActivity.DEFAULT_STATE;
        MusicSelectionActivity musicListingActivity = this.activity;
        Intent intent;
        // -1 is RESULT_OK; a null intent is handled like a cancel.
        if (activityResult.getResultCode() == -1 && (intent = activityResult.getData()) != null) {
            Uri data = intent.getData();
            // Stored before the null check, so an OK result without data clears an earlier
            // pickedUri.
            musicListingActivity.pickedUri = data;
            if (data != null) {
                musicListingActivity.selectedPath = FilePathResolver.getFilePath(musicListingActivity, data);
                MusicSelectionActivity musicListingActivity2 = musicListingActivity;
                Uri uri = musicListingActivity.pickedUri;
                musicListingActivity2.playMusic(uri);
                return;
            }
            if (musicListingActivity.selectedPath != null) {
                return;
            }
        } else if (musicListingActivity.selectedPath != null) {
            return;
        }
        musicListingActivity.finish();
    }

    public MusicPickerResultListener(MusicSelectionActivity musicListingActivity) {
        this.activity = musicListingActivity;
    }

    @Override
    public final void apply(Statistics downloadProgress) {
        int defaultFlagAds = MusicSelectionActivity.DEFAULT_STATE;
        MusicSelectionActivity musicListingActivity = activity;
        if (downloadProgress != null) {
            int progress = downloadProgress.getTime();
            if (progress > 0) {
                // Example: time 1234 with lastDurationMs 5000 gives 1234*100/5000 = 24.68, rounded
                // half-up at scale 0 to "25".
                musicListingActivity.progressPercent = new BigDecimal(progress).multiply(new BigDecimal(100)).divide(new BigDecimal(musicListingActivity.lastDurationMs), 0, RoundingMode.HALF_UP).toString();
                // The posted task reads progressPercent when it runs, so it shows the newest value
                // stored by then.
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (musicListingActivity.commandCallback != null) {
                        musicListingActivity.commandCallback.onProgress(Integer.parseInt(musicListingActivity.progressPercent));
                    }
                });
            }
        }
    }
}
