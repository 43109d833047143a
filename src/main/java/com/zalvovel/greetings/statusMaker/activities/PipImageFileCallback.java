/*
 * Finishes an image compression. It points the activity's imagePath at the target file held in the
 * shared reference and records the original path for the slot. It then dismisses the progress and
 * rebuilds the image view on the UI thread, since the callback may arrive off it.
 */
package com.zalvovel.greetings.statusMaker.activities;


import com.zalvovel.greetings.utils.MyApplication;

import app.mediaprocessing.VideoCompressor;

import java.io.File;

import kotlin.jvm.internal.Ref;

public final class PipImageFileCallback implements VideoCompressor.FileCallback {
    public final Ref.ObjectRef<File> fileRef;
    public final ImageEditingActivity hostActivity;
    public final String savedPath;

    public PipImageFileCallback(ImageEditingActivity hostActivity, Ref.ObjectRef<File> fileRef, String savedPath) {
        this.hostActivity = hostActivity;
        this.fileRef = fileRef;
        this.savedPath = savedPath;
    }

    @Override
    public final void onFileCompressed(String filePath) {
        // The reference's file, chosen by PipImageCoroutine, is used rather than the filePath
        // argument.
        String path = ((File) this.fileRef.element).getAbsolutePath();

        this.hostActivity.imagePath = path;
        MyApplication.instance.setSavedItem(this.hostActivity.position, this.savedPath);
        this.hostActivity.runOnUiThread(() -> {
            this.hostActivity.dismissProgress();
            this.hostActivity.setupImageView();
        });
    }
}
