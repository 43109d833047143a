/*
 * Receives the compressor's completion and posts a PreviewTaskRunnable to the activity's UI
 * thread. It uses the file given at construction, not the reported path.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import java.io.File;

import app.background.PreviewTaskRunnable;

import app.mediaprocessing.VideoCompressor;

public final class ImageSaveCallback implements VideoCompressor.FileCallback {
    public final HomeActivity activity;
    public final File file;

    public ImageSaveCallback(HomeActivity activity, File file) {

        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onFileCompressed(String path) {
        File file = this.file;
        HomeActivity activity = this.activity;
        activity.runOnUiThread(new PreviewTaskRunnable(4, activity, file));
    }
}
