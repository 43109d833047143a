/*
 * Handles three events for VideoFilterFragment. When the picker activity returns RESULT_OK with a
 * "video" extra, it stores that path as musicPath, shows a progress dialog that cannot be
 * cancelled, installs a CommandExecutionCallback as the fragment's commandCallback and starts
 * downloadFile toward the output path. A result other than RESULT_OK shows "Task Cancelled". When
 * an interstitial completes, it copies the file at videoUri into the public Downloads folder,
 * requests a media scan and opens VideoPlayerPreviewActivity on the copy. A download cancel shows
 * a toast.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import logging.Logger2;

import binding.VideoProgressDialogBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

import adcallbacks.InterstitialCallback;
import android.widget.ProgressBar;

import com.downloader.OnCancelListener;

import kotlin.io.FilesKt;

public final class VideoPickResultHandler implements ActivityResultCallback, OnCancelListener, InterstitialCallback {
    public final VideoFilterFragment fragment;

    public VideoPickResultHandler(VideoFilterFragment fragment) {
        this.fragment = fragment;
    }

    // The interstitial is done: the video is saved and shown
    @Override
    public final void onComplete() {
        int DEFAULT_INDEX = VideoFilterFragment.DEFAULT_INDEX;
        VideoFilterFragment videoFilterFragment = fragment;

        Context requireContext = videoFilterFragment.requireContext();
        Intent intent = new Intent(requireContext, VideoPlayerPreviewActivity.class);

        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The name is "WishMe" plus the millisecond clock, so saves made in different milliseconds
        // get different names.
        String filename = "WishMe" + System.currentTimeMillis() + ".mp4";

        File destinationFile = new File(downloadsDir, filename);
        // videoUri is used as a plain file path; a null value throws NullPointerException here,
        // before the try block.
        File file = new File(Objects.requireNonNull(videoFilterFragment.videoUri));

        // Copy the source video file to the destination
        try {
            // Overwrite is false, so an existing file with the same name makes copyTo throw. That
            // error, like any other copy error, is logged and reported with a toast, and the
            // method ends before scanning or opening the preview.
            FilesKt.copyTo(file, destinationFile, false, 8192);
        } catch (Exception e) {
            Logger2.log("copy failed: " + e.getMessage());
            Toast.makeText(requireContext, "Could not save video", Toast.LENGTH_SHORT).show();
            return;
        }
        String filePath = destinationFile.getAbsolutePath();
        Utils.scanMediaFile(videoFilterFragment.requireContext(), filePath);

        // The preview receives the path of the copy, not the original videoUri.
        intent.putExtra("path", destinationFile.getAbsolutePath());
        Logger2.log("file path:" + destinationFile.getAbsolutePath());

        videoFilterFragment.startActivity(intent);
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int DEFAULT_INDEX = VideoFilterFragment.DEFAULT_INDEX;
        VideoFilterFragment videoFilterFragment = fragment;
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Intent data = activityResult.getData();
            // A RESULT_OK result without a "video" string extra returns quietly, with no dialog
            // and no toast.
            if (data != null && (data.hasExtra("video"))) {
                String stringExtra = data.getStringExtra("video");
                if (stringExtra != null) {
                    videoFilterFragment.musicPath = stringExtra;
                    AlertDialog.Builder builder = new AlertDialog.Builder(videoFilterFragment.requireContext(), R.style.CustomDialog);
                    VideoProgressDialogBinding binding = VideoProgressDialogBinding.inflate(videoFilterFragment.getLayoutInflater());

                    // Set the custom layout for the dialog
                    builder.setView(binding.progressLayout);
                    AlertDialog create = builder.create();

                    // Set click listener for cancel button
                    binding.rootLayout.setOnClickListener(new ExitDialogClickListener(create, videoFilterFragment, 1));

                    // Clear the command callback on dismiss
                    create.setOnDismissListener(new DialogDismissListener(videoFilterFragment, 1));
                    // Neither the back button nor an outside tap closes the dialog, so it ends
                    // only through its root-layout listener or a dismiss call such as the one in
                    // CommandExecutionCallback.onSuccess.
                    create.setCanceledOnTouchOutside(false);
                    create.setCancelable(false);
                    create.show();
// Reset progress bar to 0
                    ((ProgressBar) binding.progressBar).setProgress(0);
// Format progress text
                    Object[] objArr = {0};
                    String format = String.format("%d", Arrays.copyOf(objArr, objArr.length));
                    binding.progressText.setText(format + '%');
                    // The callback is installed before downloadFile starts, so progress posted
                    // through commandCallback reaches this dialog; the kind-1 dismiss listener
                    // clears it again.
                    videoFilterFragment.commandCallback = new CommandExecutionCallback(create, binding, videoFilterFragment);
                    videoFilterFragment.downloadFile(videoFilterFragment.getOutputPath(), stringExtra);
                    return;
                }
                return;
            }
            return;
        }
        // Show a toast message indicating the task was cancelled
        Toast.makeText(videoFilterFragment.requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show();
    }

    // Method to handle download cancellation
    @Override
    public final void onCancel() {
        int DEFAULT_INDEX = VideoFilterFragment.DEFAULT_INDEX;
        Fragment fragment = this.fragment;
        // This toast is the same one DownloadProgressListener shows when a music download is
        // cancelled.
        Toast.makeText(fragment.requireContext(), "Music downloading cancelled", Toast.LENGTH_SHORT).show();
    }
}
