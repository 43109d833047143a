package com.zalvovel.greetings.statusMaker.activities;


import app.mediaprocessing.VideoCompressor;

import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;

public final class ImageListCallback implements VideoCompressor.ImagesCallback {
    public final MultiImageFilterActivity activity;

    @Override
    public final void onImagesCompressed(ArrayList<String> list) {
        MultiImageFilterActivity activity = this.activity;
        activity.mSelected = list;
        MyApplication.instance.saveList(activity.mSelected);
        ArrayList<String> selected = activity.buildSelectedList(activity.getAnimationModel().getImageCount(), activity.mSelected);
        activity.mSelected = selected;
        // Saved again when padding made the list longer, so a tapped frame opens its own photo; a
        // longer list stays whole, as in ImageFrameFilterActivity.
        if (selected.size() > list.size()) {
            MyApplication.instance.saveList(selected);
        }
        activity.runOnUiThread(() -> {
            activity.dismissProgress();
            activity.getAdapter().setFrames(activity.mSelected);
            activity.runVideoCommand();
        });
    }

    public ImageListCallback(MultiImageFilterActivity activity) {
        this.activity = activity;
    }
}
