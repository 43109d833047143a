/*
 * Completes the replacement of one frame. Once compression finishes, the holder's file path is
 * written into MyApplication's saved list and into imagePaths at selectedPosition, and follow-up
 * work is posted to the UI thread.
 */
package com.zalvovel.greetings.statusMaker.activities;

import com.zalvovel.greetings.utils.MyApplication;

import app.background.ActionRunnable;

import app.mediaprocessing.VideoCompressor;

import kotlin.jvm.internal.Ref;

import java.io.File;

public final class ImageSaveCallback implements VideoCompressor.FileCallback {

    public final Ref.ObjectRef<File> fileHolder;
    public final ImageFrameFilterActivity activity;

    @Override
    public final void onFileCompressed(String path) {
        MyApplication application = MyApplication.instance;
        Ref.ObjectRef<File> holder = fileHolder;
        // The path written comes from the holder shared with ImageSaveTask, which chose the file
        // name.
        String absolutePath = holder.element.getAbsolutePath();
        ImageFrameFilterActivity activity = this.activity;
        application.setSavedItem(activity.selectedPosition, absolutePath);
        activity.imagePaths.set(activity.selectedPosition, holder.element.getAbsolutePath());
        activity.runOnUiThread(new ActionRunnable(6, activity, holder));
    }

    public ImageSaveCallback(ImageFrameFilterActivity activity, Ref.ObjectRef<File> fileHolder) {
        this.fileHolder = fileHolder;
        this.activity = activity;
    }

}
