package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;

import app.mediaprocessing.VideoCompressor;

import kotlin.jvm.internal.Ref;

import java.io.File;

/**
 * Compresses the picked image into a cache file for the selected slot of the video maker.
 */
public final class MultiImageSaveTask implements Runnable {
    public final MultiImageFilterActivity activity;
    public final Uri uri;

    @Override
    public final void run() {
        Ref.ObjectRef<File> compPath = new Ref.ObjectRef<>();
        MultiImageFilterActivity activity = this.activity;
        File file = new File(activity.getCacheDir(), "path" + activity.selectedIndex + ".jpg");
        compPath.element = file;
        // A different name avoids overwriting a file that is still in the selection
        if (activity.mSelected.contains(file.getAbsolutePath())) {
            compPath.element = new File(activity.getCacheDir(), "pathTemp" + activity.selectedIndex + ".jpg");
        }
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }
        VideoCompressor compressor = VideoCompressor.instance;
        CompressCallback callback = new CompressCallback(activity, compPath);
        String absolutePath = compPath.element.getAbsolutePath();
        compressor.compressImage(uri, activity, callback, absolutePath);
    }

    public MultiImageSaveTask(MultiImageFilterActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

}
