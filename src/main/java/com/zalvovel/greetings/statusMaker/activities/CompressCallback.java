package com.zalvovel.greetings.statusMaker.activities;

import dispatch.TaskRunnable;
import app.mediaprocessing.VideoCompressor;

import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import holders.ListItem;

import java.io.File;

public final class CompressCallback implements VideoCompressor.FileCallback {
    public final MultiImageFilterActivity activity;
    public final ListItem<File> compPath;

    @Override
    public final void onFileCompressed(String outputPath) {
        ListItem<File> compPath = this.compPath;
        String absolutePath = compPath.element.getAbsolutePath();
        MultiImageFilterActivity activity = this.activity;
        Utils.sendMediaScanBroadcast(activity, absolutePath);
        MyApplication app = MyApplication.instance;
        String savedPath = compPath.element.getAbsolutePath();
        app.setSavedItem(activity.selectedIndex, savedPath);
        activity.mSelected.set(activity.selectedIndex, compPath.element.getAbsolutePath());
        activity.runOnUiThread(new TaskRunnable(10, activity, compPath));
    }

    public CompressCallback(MultiImageFilterActivity activity, ListItem<File> compPath) {
        this.activity = activity;
        this.compPath = compPath;
    }
}
