/*
 * Compresses a picked image into the cache for the selected slot, and ImageSaveCallback then
 * stores the result.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;





import java.io.File;


import app.mediaprocessing.VideoCompressor;



import kotlin.jvm.internal.Ref;
import app.support.functional.Unit;

public final class ImageSaveTask implements Runnable {
    public final ImageFrameFilterActivity activity;
    public final Uri uri;

    public ImageSaveTask(ImageFrameFilterActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public final void run() {
        Ref.ObjectRef<File> holder = new Ref.ObjectRef<>();
        ImageFrameFilterActivity activity = this.activity;
        // Position 2 targets path2.jpg. If imagePaths already holds that file, pathTemp2.jpg is
        // used instead, so when only that slot held the old file, its replacements alternate
        // between the two names.
        File file = new File(activity.getCacheDir(), "path" + activity.selectedPosition + ".jpg");
        holder.element = file;
        // do not overwrite an image that is already in use
        if (activity.imagePaths.contains(file.getAbsolutePath())) {
            holder.element = new File(activity.getCacheDir(), "pathTemp" + activity.selectedPosition + ".jpg");
        }

        // Creates the shared VideoCompressor instance on first use.
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }
        VideoCompressor compressor = VideoCompressor.instance;
        ImageSaveCallback onImageSaved = new ImageSaveCallback(activity, holder);
        String absolutePath = holder.element.getAbsolutePath();
        compressor.compressImage(uri, activity, onImageSaved, absolutePath);
    }


}
