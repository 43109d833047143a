/*
 * Click handler for the frame filter screen's buttons, selected by which. Code 0 gates the save
 * flow: it needs media permission and a preview path, shows a short toast naming the first one
 * missing, and otherwise shows an interstitial ad with an ImageSaveCallbacks bound to the
 * activity. Any other code triggers the back dispatcher.
 */
package app.filter.callbacks;

import android.util.Log;

import android.view.View;
import android.widget.Toast;

import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.Utils;

import ads.manager.AdManager;

public final class ImageFrameClickListener implements View.OnClickListener {
    public final ImageFrameFilterActivity activity;
    public final int which;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                ImageFrameFilterActivity penPreviewActivity = activity;
                String str = "permission not granted";
                if (!Utils.verifyMediaImagesPermissions(penPreviewActivity)) {
                    Toast.makeText(penPreviewActivity, str, 0).show();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("videoSetUp:");
                sb.append(penPreviewActivity.previewPath);
                Log.d("ImageFrameClickListener", sb.toString());
                Boolean permissionsGranted = Utils.verifyMediaImagesPermissions(penPreviewActivity);
                // Permission was already checked above, so normally only a null previewPath lands
                // here; "Can't process" appears only if the second permission check fails while a
                // path is set.
                if (!permissionsGranted || penPreviewActivity.previewPath == null) {
                    if (penPreviewActivity.previewPath == null) {
                        str = "video path not found";
                    } else {
                        str = "Can't process";
                    }
                    Toast.makeText(penPreviewActivity, str, 0).show();
                    return;
                }
                AdManager.getInstance().showInterstitial(penPreviewActivity, new ImageSaveCallbacks(penPreviewActivity));
                return;
            default:
                ImageFrameFilterActivity penPreviewActivity1 = activity;
                // Goes through the back dispatcher so any registered back callbacks run before the
                // default handling.
                penPreviewActivity1.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public ImageFrameClickListener(ImageFrameFilterActivity penPreviewActivity, int i) {
        this.which = i;
        this.activity = penPreviewActivity;
    }
}
