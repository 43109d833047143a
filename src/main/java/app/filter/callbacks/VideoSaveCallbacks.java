/*
 * After the interstitial closes, copies the processed video to a timestamped MP4 in the public
 * Downloads folder, passes its path to Utils.scanMediaFile, records it through processViewModel
 * and opens VideoPlayerPreviewActivity with the new path. Activity results are passed straight to
 * SingleImageFilterActivity.onPathPicked.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;
import java.util.Objects;

import logging.Logger;
import viewmodels.ExerciseListViewModel;

import adcallbacks.InterstitialCallback;
import app.entities.SavedFile;
import kotlin.io.FilesKt;
import logging.Logger2;

public final class VideoSaveCallbacks implements ActivityResultCallback, InterstitialCallback {

    public final SingleImageFilterActivity activity;

    public VideoSaveCallbacks(SingleImageFilterActivity singleImageFilterActivity) {
        this.activity = singleImageFilterActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        SingleImageFilterActivity.onPathPicked(this.activity, (ActivityResult) obj);
    }

    @Override
    public final void onComplete() {
        SingleImageFilterActivity activity = this.activity;
        Intent intent = new Intent(activity, VideoPlayerPreviewActivity.class);
        File downloadsDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        String fileName = "WishMe" + System.currentTimeMillis() + ".mp4";
        File file = new File(downloadsDirectory, fileName);
        // videoUri is used as a file path; if null, NullPointerException is thrown before any
        // copy.
        String videoPath = Objects.requireNonNull(activity.videoUri);
        try {
            // With overwrite false, an existing target makes copyTo throw, and 8192 is the copy
            // buffer size in bytes.
            FilesKt.copyTo(new File(videoPath), file, false, 8192);
        } catch (Exception e) {
            Logger2.log("copy failed: " + e.getMessage());
            Toast.makeText(activity, "Could not save video", Toast.LENGTH_SHORT).show();
            return;
        }
        Utils.scanMediaFile(activity, file.getAbsolutePath());
        intent.putExtra("path", file.getAbsolutePath());
        Logger.log("file path:" + file.getAbsolutePath());
        String absolutePath = file.getAbsolutePath();
        SavedFile savedFile = new SavedFile(0, absolutePath, false);
        ExerciseListViewModel viewModel = activity.processViewModel;
        viewModel.saveExercise(savedFile);
        // The preview opens only after the file is copied, scanned and recorded.
        activity.startActivity(intent);
    }

}
