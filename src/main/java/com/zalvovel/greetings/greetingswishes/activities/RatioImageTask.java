/*
 * Pads the image at path to the selected export ratio on a new, larger bitmap, writes it as a PNG
 * to the file held in outputRef, and starts a media scan of it only when the write succeeded and
 * the activity is still resumed. The ratio is read from the activity when run starts, not when the
 * task is queued. The bitmap and file work happens while holding the Utils class lock, so it never
 * overlaps other code synchronized on that class.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import ads.manager.AdActivity;

import com.zalvovel.greetings.firebase.models.share.ExportApp;
import com.zalvovel.greetings.utils.Utils;



import app.support.functional.Unit;




import app.imagecustom.ScanCompletionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.coroutines.intrinsics.CoroutineSingletons;


import logging.Logger2;

import kotlin.jvm.internal.Ref;


public final class RatioImageTask implements Runnable {
    public final String path;
    public final ImageCustomizationActivity activity;
    public final Ref.ObjectRef<File> outputRef;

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
                // The side that is too short is enlarged. For example, an 800x800 image at ratio
                // 1.5 gives a 1200x800 canvas, while a 1000x500 image at ratio 1.0 gives a
                // 1000x1000 canvas.
                if (ratio > floatWidth / floatHeight) {
                    targetWidth = (int) (floatHeight * ratio);
                    targetHeight = height;
                } else {
                    targetHeight = (int) (floatWidth / ratio);
                    targetWidth = width;
                }
                Logger2.log("desired width:" + targetWidth + ",bmpHeight:" + targetHeight);
                Logger2.log("original width:" + width + ",bgHeight:" + height);
                Bitmap canvasBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
                // The source is drawn at its own size and centered; the offsets are half the added
                // width or height, such as 200 px from the left in the 1200x800 case, and both are
                // zero when the ratios already match.
                new Canvas(canvasBitmap).drawBitmap(bitmap, (targetWidth - width) / 2.0f, (targetHeight - height) / 2.0f, null);
                File parentFile = outputFile.getParentFile();
                boolean exists = parentFile.exists();
                // The write goes ahead if the parent folder already exists or mkdirs creates it;
                // otherwise a toast reports the failure.
                if (!exists ? parentFile.mkdirs() : exists) {
                    try {
                        if (outputFile.exists()) {
                            outputFile.delete();
                        }
                        outputFile.createNewFile();
                        OutputStream stream = new FileOutputStream(outputFile);
                        // PNG is lossless, so the quality value 90 has no effect on the output.
                        canvasBitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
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
        AdActivity baseActivity = this.activity;
        // saved becomes true only after the stream closes, so a scan starts only for a complete
        // file and only while the activity is resumed; ScanCompletionHandler receives the same
        // outputRef holder.
        if (saved && baseActivity.resumed) {
            MediaScannerConnection.scanFile(baseActivity, new String[]{this.outputRef.element.getAbsolutePath()}, null,
                    new ScanCompletionHandler(baseActivity, this.outputRef, 0));
        }
    }


    public RatioImageTask(String path, ImageCustomizationActivity activity, Ref.ObjectRef<File> outputRef) {
        this.path = path;
        this.activity = activity;
        this.outputRef = outputRef;
    }

}
