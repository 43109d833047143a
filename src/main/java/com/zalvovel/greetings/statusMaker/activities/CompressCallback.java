/*
 * Runs when a file compression finishes. The path held in compPath, not the outputPath argument,
 * is passed to Utils.sendMediaScanBroadcast, saved as the application's item at the activity's
 * selectedIndex, and written into mSelected at that slot. A TaskRunnable is then posted to the UI
 * thread.
 */
package com.zalvovel.greetings.statusMaker.activities;

import dispatch.TaskRunnable;
import app.mediaprocessing.VideoCompressor;

import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import kotlin.jvm.internal.Ref;

import java.io.File;

public final class CompressCallback implements VideoCompressor.FileCallback {
    public final MultiImageFilterActivity activity;
    /**
     * This is read only when the callback fires, so its element must already hold a File by then.
     */
    public final Ref.ObjectRef<File> compPath;

    @Override
    public final void onFileCompressed(String outputPath) {
        Ref.ObjectRef<File> compPath = this.compPath;
        String absolutePath = compPath.element.getAbsolutePath();
        MultiImageFilterActivity activity = this.activity;
        Utils.sendMediaScanBroadcast(activity, absolutePath);
        MyApplication app = MyApplication.instance;
        String savedPath = compPath.element.getAbsolutePath();
        app.setSavedItem(activity.selectedIndex, savedPath);
        // set needs selectedIndex to be inside mSelected; -1 or an index past the end throws
        // IndexOutOfBoundsException.
        activity.mSelected.set(activity.selectedIndex, compPath.element.getAbsolutePath());
        activity.runOnUiThread(new TaskRunnable(10, activity, compPath));
    }

    public CompressCallback(MultiImageFilterActivity activity, Ref.ObjectRef<File> compPath) {
        this.activity = activity;
        this.compPath = compPath;
    }
}
