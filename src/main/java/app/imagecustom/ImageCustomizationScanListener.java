/*
 * Media scan completion callback that hands the follow-up work to the ImageCustomizationActivity
 * on its UI thread.
 */
package app.imagecustom;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import kotlin.jvm.internal.Ref;
import uitasks.ScanUiRunnable;

public final class ImageCustomizationScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageCustomizationActivity activity;
    public final Ref.ObjectRef sourceItem;
    public final Ref.ObjectRef targetItem;

    public ImageCustomizationScanListener(ImageCustomizationActivity activity, Ref.ObjectRef sourceItem, Ref.ObjectRef targetItem) {
        this.activity = activity;
        this.sourceItem = sourceItem;
        this.targetItem = targetItem;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // The scan callback need not arrive on the main thread, so a ScanUiRunnable with the two
        // shared Ref holders and mode 2 is posted with runOnUiThread. The scanned path and uri are
        // not used.
        activity.runOnUiThread(new ScanUiRunnable(activity, sourceItem, targetItem, 2));
    }
}
