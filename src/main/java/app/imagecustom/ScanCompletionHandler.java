/*
 * Media scan completion callback whose type code picks the follow-up. Type 0 hands a Ref holder
 * back to ImageCustomizationActivity on its UI thread. Any other type returns an intent as the
 * crop screen's result and closes that screen. The stored activity and item are cast to match the
 * chosen type.
 */
package app.imagecustom;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.utils.CropImageActivity;

import ads.manager.AdActivity;
import dispatch.TaskRunnable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScanCompletionHandler implements MediaScannerConnection.OnScanCompletedListener {
    public final AdActivity activity;
    public final Object item;
    public final int type;

    public ScanCompletionHandler(AdActivity activity, Object item, int type) {
        this.type = type;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int mode = this.type;
        Object currentItem = this.item;
        AdActivity adActivity = this.activity;
        switch (mode) {
            case 0:
                ImageCustomizationActivity imageCustomizationActivity = (ImageCustomizationActivity) adActivity;
                Ref.ObjectRef item = (Ref.ObjectRef) currentItem;
                // If the activity is not resumed when the scan ends, the result is dropped and no
                // TaskRunnable is posted.
                if (imageCustomizationActivity.resumed) {
                    imageCustomizationActivity.runOnUiThread(new TaskRunnable(7, imageCustomizationActivity, item));
                    return;
                }
                return;
            default:
                Activity cropActivity = (CropImageActivity) adActivity;
                Intent intent = (Intent) currentItem;
                Intrinsics.checkNotNullParameter(cropActivity, "this$0");
                Intrinsics.checkNotNullParameter(intent, "$intent");
                // The scanned path is checked too, so a scan that reports a null path throws
                // before any result is set.
                Intrinsics.checkNotNullParameter(path, "path1");
                // setResult comes before finish so the calling activity receives RESULT_OK
                // together with this intent.
                cropActivity.setResult(Activity.RESULT_OK, intent);
                cropActivity.finish();
                return;
        }
    }
}
