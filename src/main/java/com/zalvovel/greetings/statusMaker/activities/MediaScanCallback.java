/*
 * After a file is compressed, announces it to the media scanner. It then opens the activity
 * described by the stored intent, passing the file's absolute path in the "url" extra.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;


import java.io.File;

import logging.Logger2;

import app.mediaprocessing.VideoCompressor;

public final class MediaScanCallback implements VideoCompressor.FileCallback {

    public final ImageFrameFilterActivity activity;
    public final Intent intent;

    public MediaScanCallback(ImageFrameFilterActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onFileCompressed(String path) {
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File imgFile = new File(path);
        int sdkInt = Build.VERSION.SDK_INT;
        Context context = activity;
        Uri contentUri;
        // From API 24 the content Uri comes from the FileProvider registered under the package
        // name plus ".provider"; older levels use a plain file Uri.
        if (sdkInt >= 24) {
            contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", imgFile);
        } else {
            contentUri = Uri.fromFile(imgFile);
        }

        Logger2.log("uri from file = " + contentUri);
        intent.setData(contentUri);
        context.sendBroadcast(intent);
        Activity host = this.activity;
        Intent resultIntent = this.intent;
        // The intent passed to the constructor is itself changed by putExtra before it is started,
        // and the progress dialog is dismissed first.
        host.runOnUiThread(() -> {
            activity.dismissProgress();
            resultIntent.putExtra("url", imgFile.getAbsolutePath());
            host.startActivity(resultIntent);
        });
    }

}
