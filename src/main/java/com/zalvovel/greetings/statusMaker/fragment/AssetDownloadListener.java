/*
 * Handles the end of an asset download for VideoFilterFragment. On success it records the
 * downloaded file as the fragment's musicPath, resets the progress dialog to 0% and starts the
 * fragment's downloadFile step with that path. On error it closes the dialog and shows a toast.
 * The binding and dialog passed in are the ones already on screen, so both outcomes act on the
 * same progress view.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import binding.VideoProgressDialogBinding;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

public final class AssetDownloadListener implements OnDownloadListener {
    public final VideoProgressDialogBinding binding;
    public final VideoFilterFragment fragment;
    public final DownloadRequest download;
    public final AlertDialog dialog;
    public AssetDownloadListener(
            VideoFilterFragment videoFilterFragment,
            DownloadRequest downloadTask,
            VideoProgressDialogBinding videoProgressDialogBinding,
            AlertDialog progressDialog
    ){
        binding = videoProgressDialogBinding;
        fragment = videoFilterFragment;
        download = downloadTask;
        dialog = progressDialog;
    }

    @Override
    public final void onDownloadComplete() {
        // musicPath becomes the absolute path of the download's folder joined with its file name.
        String path = new File(download.getDirPath(), download.getFileName()).getAbsolutePath();
        VideoFilterFragment videoFilterFragment1 = fragment;
        videoFilterFragment1.musicPath = path;
        VideoProgressDialogBinding videoProgressDialogBinding = binding;
        ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(0);
        Object[] objArr = {0};
        // %d of 0 gives "0", and appending the '%' char yields "0%".
        String format = String.format("%d", Arrays.copyOf(objArr, objArr.length));
        videoProgressDialogBinding.progressText.setText(format+'%');
        String outputPath = videoFilterFragment1.getOutputPath();
        String str2 = videoFilterFragment1.musicPath;
        Objects.requireNonNull(str2);
        videoFilterFragment1.downloadFile(outputPath, str2);
    }

    // A failed download closes the progress and tells the user, as VideoFilterFragment's own.
    @Override
    public final void onError(Error error) {
        // Only the dialog is closed; the fragment's musicPath keeps whatever value it had before.
        dialog.dismiss();
        Toast.makeText(fragment.requireContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
    }
}
