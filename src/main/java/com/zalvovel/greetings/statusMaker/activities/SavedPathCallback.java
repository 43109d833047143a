/*
 * Handles the compressor's completion for an image picked in SingleImageFilterActivity. It passes
 * the compressed file to Utils.sendMediaScanBroadcast, makes that file the activity's imagePath,
 * and posts a SingleImageProgressRunnable to the UI thread.
 */
package com.zalvovel.greetings.statusMaker.activities;

import com.zalvovel.greetings.utils.Utils;

import app.filter.callbacks.SingleImageProgressRunnable;

import java.io.File;

import app.mediaprocessing.VideoCompressor;

import kotlin.jvm.internal.Ref;

public final class SavedPathCallback implements VideoCompressor.FileCallback {
    public final Ref.ObjectRef<File> compPath;
    public final SingleImageFilterActivity activity;

    @Override
    public final void onFileCompressed(String path) {
        Utils.sendMediaScanBroadcast(this.activity, this.compPath.element.getAbsolutePath());
        this.activity.imagePath = this.compPath.element.getAbsolutePath();
        this.activity.runOnUiThread(new SingleImageProgressRunnable(this.activity, 1));
    }

    public SavedPathCallback(SingleImageFilterActivity single_image_filter_activity, Ref.ObjectRef<File> compPath
    ) {
        this.activity = single_image_filter_activity;
        this.compPath = compPath;
    }
}
