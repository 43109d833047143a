/*
 * Handles two steps of the frame filter save flow: the result from the image editor and the end of
 * the interstitial ad. An edited image replaces the selected entry in activity.imagePaths and in
 * the gallery adapter, then the activity runs its ffmpeg command again. After the ad, an ffmpeg
 * command run through the shared VideoCompressor writes a timestamped file, and
 * ImageFilterCallback, given a MediaScanCallback and an intent for ImageShowActivity, is the
 * callback FFmpeg calls when it ends.
 */
package app.filter.callbacks;

import android.util.Log;

import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MediaScanCallback;
import com.zalvovel.greetings.utils.MyApplication;

import java.io.File;
import java.util.Objects;

import adcallbacks.InterstitialCallback;
import adapters.FrameGalleryAdapter;
import app.mediaprocessing.ImageFilterCallback;
import app.mediaprocessing.VideoCompressor;
import com.arthenica.mobileffmpeg.FFmpeg;
import logging.Logger;

/**
 * Takes the edited image result and, in onComplete (after the interstitial), copies the preview into Downloads as a JPEG.
 */
public final class ImageSaveCallbacks implements ActivityResultCallback, InterstitialCallback {

    public final ImageFrameFilterActivity activity;


    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ImageFrameFilterActivity activity = this.activity;
        int resultCode = result.getResultCode();
        if (resultCode == -1) {
            Intent data = result.getData();
            if (data != null && data.hasExtra("path")) {
                String stringExtra = data.getStringExtra("path");
                // The returned file must exist; a missing extra, null path or absent file leaves
                // everything unchanged with no message.
                if (stringExtra != null && new File(stringExtra).exists()) {
                    int position = activity.selectedPosition;
                    // Bounds check on the selection: with three paths, only 0 to 2 are accepted
                    // and -1 or 3 are ignored.
                    if (position >= 0 && position < activity.imagePaths.size()) {
                        File file = new File(stringExtra);
                        activity.imagePaths.set(activity.selectedPosition, file.getAbsolutePath());
                        FrameGalleryAdapter adapter = activity.getAdapter();
                        int index = activity.selectedPosition;
                        String absolutePath = file.getAbsolutePath();
                        // The list and the adapter get the same absolute path, keeping them in
                        // step before the command runs.
                        adapter.updateFrame(index, absolutePath);
                        activity.runFfmpegCommand();
                    }
                }
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", 0).show();
            // On cancel the unchanged preview is shown again.
            activity.showPreviewImage(activity.previewPath);
        }
    }

    @Override
    public final void onComplete() {
        ImageFrameFilterActivity activity = this.activity;
        MyApplication.instance2.logContentSelect("save clicked");
        Intent intent = new Intent(activity, ImageShowActivity.class);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "WishMe_Collage" + System.currentTimeMillis() + ".jpg");
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }
        VideoCompressor compressor = VideoCompressor.instance;
        // A null previewPath throws NullPointerException here, before any command starts.
        String previewPath = Objects.requireNonNull(activity.previewPath);
        String absolutePath = file.getAbsolutePath();
        MediaScanCallback callback = new MediaScanCallback(activity, intent);
        // Quotes keep paths with spaces intact; -y overwrites an existing output file and -map 0
        // takes every stream of the input.
        String command = "-y -i \"" + previewPath + "\" -map 0 \"" + absolutePath + "\"";
        compressor.running = true;
        Logger.log("compressImage playingCmd:" + command);
        // running is set before the async start, and the id FFmpeg returns is stored on the
        // compressor.
        compressor.executionId = FFmpeg.executeAsync(command, new ImageFilterCallback(compressor, callback, absolutePath, activity, previewPath));
    }

    public ImageSaveCallbacks(ImageFrameFilterActivity imageFrameFilterActivity) {
        this.activity = imageFrameFilterActivity;
    }
}
