/*
 * Saves the multi-image video once the interstitial finishes and forwards activity results to
 * MultiImageFilterActivity.onImageResult. On completion it copies the file at videoUri into the
 * public Downloads folder under a timestamped name and requests a media scan. It then records the
 * copy through ExerciseListViewModel and opens VideoPlayerPreviewActivity with the copy's path in
 * the "path" extra. If the copy throws, a toast is shown and nothing is recorded or opened.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import com.zalvovel.greetings.utils.Utils;
import logging.Logger2;
import viewmodels.ExerciseListViewModel;

import java.io.File;

import adcallbacks.InterstitialCallback;
import androidx.activity.result.ActivityResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.FilesKt;
import app.entities.SavedFile;
import androidx.lifecycle.ViewModelProvider;

/**
 * Forwards activity results to onImageResult. As the interstitial's callback it also saves the
 * rendered video when the ad is done.
 */
public final class MultiImageVideoHandler implements ActivityResultCallback, InterstitialCallback {
    public final MultiImageFilterActivity activity;

    @Override
    public final void onActivityResult(Object obj) {
        // The callback is implemented without a type argument, so the incoming Object is cast to
        // ActivityResult.
        MultiImageFilterActivity.onImageResult(this.activity, (ActivityResult) obj);
    }

    @Override
    public final void onComplete() {
        int i = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intent intent = new Intent(this$0, VideoPlayerPreviewActivity.class);
        File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is "WishMe" followed by the current milliseconds, for example
        // WishMe1234567890123.mp4.
        File destinationFile = new File(externalStoragePublicDirectory, "WishMe" + System.currentTimeMillis() + ".mp4");
        String videoUri = this$0.videoUri;
        // Throws if videoUri is null; mode 0 of MultiImageClickListener shows the interstitial
        // only when it is set, but it is read again here.
        Intrinsics.checkNotNull(videoUri);
        try {
            // With overwrite set to false, an existing destination makes copyTo throw, and the
            // catch below turns that into the toast; 8192 is the buffer size in bytes.
            FilesKt.copyTo(new File(videoUri), destinationFile, false, 8192);
        } catch (Exception e) {
            Logger2.log("copy failed: " + e.getMessage());
            Toast.makeText(this$0, "Could not save video", Toast.LENGTH_SHORT).show();
            return;
        }
        // The scan and the extra both use the Downloads copy, not the working file at videoUri.
        Utils.scanMediaFile(this$0, destinationFile.getAbsolutePath());
        intent.putExtra("path", destinationFile.getAbsolutePath());
        Logger2.log("file path:" + destinationFile.getAbsolutePath());
        SavedFile savedFile = new SavedFile(0, destinationFile.getAbsolutePath(), false);
        // A ViewModelProvider on the activity returns the ExerciseListViewModel scoped to that
        // activity.
        ExerciseListViewModel exerciseListViewModel = new ViewModelProvider(this$0).get(ExerciseListViewModel.class);
        if (exerciseListViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContentListViewModel");
            throw null;
        }
        exerciseListViewModel.saveExercise(savedFile);
        // The preview opens only after the record has been handed to the view model.
        this$0.startActivity(intent);
    }

    public MultiImageVideoHandler(MultiImageFilterActivity activity) {
        this.activity = activity;
    }
}
