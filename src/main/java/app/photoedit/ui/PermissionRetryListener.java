/*
 * Retries saving the edited image to the gallery from a dialog button. It sets saveToGallery and
 * re-checks media-image permission through Utils. It saves only when permission is granted, adding
 * a watermark first when no reward was earned and the photo editor exists. If permission is still
 * missing, nothing more happens here.
 */
package app.photoedit.ui;

import android.content.DialogInterface;

import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.utils.Utils;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final FrameEditImageActivity activity;

    public PermissionRetryListener(FrameEditImageActivity frameEditImageActivity) {
        this.activity = frameEditImageActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FrameEditImageActivity frameEditImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(frameEditImageActivity, "this$0");
        // The flag is set before the permission check, so it stays true even when permission is
        // still denied.
        frameEditImageActivity.saveToGallery = true;
        if (Utils.verifyMediaImagesPermissions(frameEditImageActivity).booleanValue()) {
            // rewardEarned is set by RewardAdListener; once it is true, the watermark step is
            // skipped for this save.
            if (!frameEditImageActivity.rewardEarned) {
                ja.burhanrashid52.photoeditor.PhotoEditor photoEditor = frameEditImageActivity.editPhotoEditor;
                if (photoEditor != null) {
                    frameEditImageActivity.addWatermark();
                }
            }
            frameEditImageActivity.saveImage();
        }
    }
}
