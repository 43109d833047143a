package com.zalvovel.greetings.statusMaker.activities;

import android.net.Uri;

import app.mediaprocessing.VideoCompressor;


import java.io.File;


import runtime.Preconditions;

import kotlin.jvm.internal.Ref;


/**
 * Compresses the picked image into the slot file path<position>.jpg (pathTemp<position>.jpg when the
 * pick already is that file); PipImageFileCallback takes the result.
 */
public final class PipImageCoroutine implements Runnable {
    public final String selectedPath;
    public final Uri uri;
    public final ImageEditingActivity activity;

    @Override
    public final void run() {
        Ref.ObjectRef<File> compPath = new Ref.ObjectRef();
        File cacheFile = new File(this.activity.getCacheDir(), "path" + this.activity.position + ".jpg");
        compPath.element = cacheFile;
        // A separate target is used when the picked file already is the cache file
        if (Preconditions.areEqual(this.selectedPath, ((File) compPath.element).getAbsolutePath())) {
            compPath.element = new File(this.activity.getCacheDir(), "pathTemp" + this.activity.position + ".jpg");
        }

        // Created on first use and then shared through the static field.
        if (VideoCompressor.instance == null) {
            VideoCompressor.instance = new VideoCompressor();
        }

        VideoCompressor compressor = VideoCompressor.instance;
        // The holder rather than the File is passed, so the callback reads whichever target was
        // chosen above.
        compressor.compressImage(this.uri, this.activity, (VideoCompressor.FileCallback) (new PipImageFileCallback(this.activity, compPath, this.selectedPath)), (String) ((File) compPath.element).getAbsolutePath());



    }

    public PipImageCoroutine(ImageEditingActivity activity, String selectedPath, Uri uri) {
        this.activity = activity;
        this.selectedPath = selectedPath;
        this.uri = uri;
    }
}
