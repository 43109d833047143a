package app.imagecustom;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import uitasks.ScanUiRunnable;

/**
 * Scan callbacks do not arrive on the main thread, so the follow-up work is posted to the
 * activity's UI thread with both items.
 */
public final class ImageCustomizationScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageCustomizationActivity activity;
    public final eg.o_2 sourceItem;
    public final eg.o_2 targetItem;

    public ImageCustomizationScanListener(ImageCustomizationActivity activity, eg.o_2 sourceItem, eg.o_2 targetItem) {
        this.activity = activity;
        this.sourceItem = sourceItem;
        this.targetItem = targetItem;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        activity.runOnUiThread(new ScanUiRunnable(activity, sourceItem, targetItem, 2));
    }
}
