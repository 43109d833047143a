/*
 * Receives the compressed images from a multi-image pick, pads or trims them to the template's
 * slot count with buildFrameList, and saves that list in MyApplication. Then, on the UI thread, it
 * closes the progress dialog, refreshes the frame adapter and renders again.
 */
package com.zalvovel.greetings.statusMaker.activities;


import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;

import app.mediaprocessing.VideoCompressor;

public final class ImagePathsCallback implements VideoCompressor.ImagesCallback {
    public final ImageFrameFilterActivity activity;

    public ImagePathsCallback(ImageFrameFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onImagesCompressed(ArrayList<String> list) {
        ImageFrameFilterActivity activity = this.activity;
        // The raw list is stored first and then passed to buildFrameList, which adds a default
        // image to it when it is empty.
        activity.imagePaths = list;
        ArrayList<String> frameList = activity.buildFrameList(activity.getAnimationModel().getImageCount(), activity.imagePaths);
        activity.imagePaths = frameList;
        MyApplication.instance.saveList(activity.imagePaths);
        activity.runOnUiThread(() -> {
            activity.dismissProgress();
            activity.getAdapter().setFrames(activity.imagePaths);
            activity.runFfmpegCommand();
        });
    }
}
