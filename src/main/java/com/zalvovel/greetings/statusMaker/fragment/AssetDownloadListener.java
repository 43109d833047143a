package com.zalvovel.greetings.statusMaker.fragment;

import binding.VideoProgressDialogBinding;

import java.io.File;
import java.util.Arrays;
import java.util.Objects;

/**
 * When the download finishes, points musicPath at the result, resets the dialog to 0% and starts
 * downloadFile with that path.
 */
public final class AssetDownloadListener implements f4.c_2 {
    public final VideoProgressDialogBinding binding;
    public final VideoFilterFragment fragment;
    public final l4.a_2 download;
    public AssetDownloadListener(
            VideoFilterFragment videoFilterFragment,
            l4.a_2 downloadTask,
            VideoProgressDialogBinding videoProgressDialogBinding
    ){
        binding = videoProgressDialogBinding;
        fragment = videoFilterFragment;
        download = downloadTask;
    }

    @Override
    public final void a() {
        // musicPath becomes the absolute path of download.c joined with download.d.
        String path = new File(download.c, download.d).getAbsolutePath();
        VideoFilterFragment videoFilterFragment1 = fragment;
        videoFilterFragment1.musicPath = path;
        VideoProgressDialogBinding videoProgressDialogBinding = binding;
        videoProgressDialogBinding.progressBar.setProgress(0);
        Object[] objArr = {0};
        String format = String.format("%d", Arrays.copyOf(objArr, objArr.length));
        videoProgressDialogBinding.progressText.setText(format+'%');
        // The same dialog binding is reset and reused, so the next step's progress starts from 0%.
        String outputPath = videoFilterFragment1.getOutputPath();
        String str2 = videoFilterFragment1.musicPath;
        Objects.requireNonNull(str2);
        videoFilterFragment1.downloadFile(outputPath, str2);
    }

    // Download errors are ignored.
    @Override
    public final void b(f4.a_2 error) {
    }
}
