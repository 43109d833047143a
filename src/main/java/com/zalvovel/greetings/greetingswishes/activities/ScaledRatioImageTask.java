/*
 * Like RatioImageTask, this pads the image at path to the selected export ratio, but it fills the
 * added space with the source itself stretched to the target size and draws the unscaled image
 * centered on top. It reads the ratio from the activity when it runs, does its bitmap and file
 * work under the Utils class lock, and writes a PNG to the file in outputRef. The media scan
 * starts only when the write succeeded, the progress dialog in dialogRef is still showing and the
 * activity is resumed; ImageCustomizationScanListener then receives the activity together with the
 * file and dialog holders.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.firebase.models.share.ExportApp;
import com.zalvovel.greetings.utils.Utils;



import app.support.functional.Unit;




import app.imagecustom.ImageCustomizationScanListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import logging.Logger2;

import kotlin.jvm.internal.Ref;


public final class ScaledRatioImageTask implements Runnable {
    public final String path;
    public final ImageCustomizationActivity activity;
    public final Ref.ObjectRef<File> outputRef;
    public final Ref.ObjectRef<AlertDialog> dialogRef;

    @Override
    public final void run() {
        File file = new File(this.path);
        ExportApp exportApp = this.activity.selectedExportApp;
        float ratio = (float) exportApp.getRatio();
        File outputFile = this.outputRef.element;
        ImageCustomizationActivity imageCustomizationActivity = this.activity;
        boolean saved = false;
        synchronized (Utils.class) {
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float floatWidth = width;
                float floatHeight = height;
                // Grows one side so the canvas matches the export ratio
                int targetHeight;
                int targetWidth;
                // For example, a 600x900 image at ratio 1.0 gives 1.0 > 0.667, so the target is
                // 900x900, with the original drawn 150 px from the left over its stretched copy.
                if (ratio > floatWidth / floatHeight) {
                    targetWidth = (int) (floatHeight * ratio);
                    targetHeight = height;
                } else {
                    targetHeight = (int) (floatWidth / ratio);
                    targetWidth = width;
                }
                Logger2.log("desired width:" + targetWidth + ",bmpHeight:" + targetHeight);
                Logger2.log("original width:" + width + ",bgHeight:" + height);
                // The background is the source stretched to the target size
                // without filtering; the plain decode is drawn over it.
                Bitmap background = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeFile(file.getAbsolutePath()), targetWidth, targetHeight, false);
                new Canvas(background).drawBitmap(bitmap, (targetWidth - width) / 2.0f, (targetHeight - height) / 2.0f, null);
                File parentFile = outputFile.getParentFile();
                boolean exists = parentFile.exists();
                // The write goes ahead if the parent folder exists or can be created; otherwise a
                // toast on the UI thread reports the failure.
                if (!exists ? parentFile.mkdirs() : exists) {
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        outputFile.createNewFile();
                        OutputStream stream = new FileOutputStream(outputFile);
                        // PNG is lossless, so the quality value 90 has no effect.
                        background.compress(Bitmap.CompressFormat.PNG, 90, stream);
                        stream.close();
                        saved = true;
                    } catch (Exception e) {
                        Logger2.log("createRatioImages error in creating bitmap" + e.getLocalizedMessage());
                        // Toasts must be shown on the UI thread, so failures are posted back to
                        // the activity.
                        imageCustomizationActivity.runOnUiThread(() -> Toast.makeText(imageCustomizationActivity, "Failed to save image!", 0).show());
                    }
                } else {
                    imageCustomizationActivity.runOnUiThread(() -> Toast.makeText(imageCustomizationActivity, "Failed to make folder!", 0).show());
                }
            } else {
                Logger2.log("createRatioImages file not found");
            }
        }
        // Dismissing the progress dialog before the write ends skips the scan and the listener,
        // though the file is still written; saved is set only after the stream closes, so only
        // complete files are scanned.
        if (saved && this.dialogRef.element.isShowing() && this.activity.resumed) {
            MediaScannerConnection.scanFile(this.activity, new String[]{this.outputRef.element.getAbsolutePath()}, null,
                    new ImageCustomizationScanListener(this.activity, this.outputRef, this.dialogRef));
        }
    }


    public ScaledRatioImageTask(String path, ImageCustomizationActivity activity, Ref.ObjectRef<File> outputRef, Ref.ObjectRef<AlertDialog> dialogRef) {
        this.path = path;
        this.activity = activity;
        this.outputRef = outputRef;
        this.dialogRef = dialogRef;
    }

}
