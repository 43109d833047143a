package com.zalvovel.greetings.statusMaker.activities;

import com.zalvovel.greetings.utils.Utils;

import app.filter.callbacks.SingleImageProgressRunnable;

import java.io.File;

import app.mediaprocessing.VideoCompressor;

import support.ListItem;

public final class SavedPathCallback implements VideoCompressor.FileCallback {
    public final ListItem<File> compPath;
    public final SingleImageFilterActivity activity;

    @Override
    public final void onFileCompressed(String path) {
        Utils.sendMediaScanBroadcast(this.activity, this.compPath.value.getAbsolutePath());
        this.activity.imagePath = this.compPath.value.getAbsolutePath();
        this.activity.runOnUiThread(new SingleImageProgressRunnable(this.activity, 1));
    }

    public SavedPathCallback(SingleImageFilterActivity single_image_filter_activity, ListItem<File> compPath
    ) {
        this.activity = single_image_filter_activity;
        this.compPath = compPath;
    }
}
