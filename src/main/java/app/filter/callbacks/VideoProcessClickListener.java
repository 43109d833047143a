/*
 * Handles two buttons on the single image filter screen: kind 0 saves the processed video and any
 * other kind acts as back navigation. Saving needs media video permission and a non-null
 * videoPath; then an interstitial is shown with VideoSaveCallbacks to finish the save, otherwise a
 * toast names the failed check.
 */
package app.filter.callbacks;

import android.util.Log;

import android.view.View;
import android.widget.Toast;

import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.utils.Utils;

import ads.manager.AdManager;
import logging.Logger;

public final class VideoProcessClickListener implements View.OnClickListener {

    public final int kind;
    public final SingleImageFilterActivity activity;

    public VideoProcessClickListener(SingleImageFilterActivity singleImageFilterActivity, int kind) {
        this.kind = kind;
        this.activity = singleImageFilterActivity;
    }

    @Override
    public final void onClick(View view) {

        int i = this.kind;
        SingleImageFilterActivity artActivity = this.activity;
        switch (i) {
                 case 0: {
                     String message;
                     if (!Utils.verifyMediaVideoPermissions(artActivity)) {
                         message = "permission not granted";
                     } else {
                         Logger.log("videoSetUp:" + artActivity.videoPath);
                         // Checks permission a second time; the Boolean result is unboxed in the
                         // condition below.
                         Boolean granted = Utils.verifyMediaVideoPermissions(artActivity);
                         if (granted && artActivity.videoPath != null) {
                             AdManager.getInstance().showInterstitial(artActivity, new VideoSaveCallbacks(artActivity));
                             return;
                         }
                         // With permission granted, a null videoPath gives "video path not found";
                         // "Can't process" appears only when the second permission check fails.
                         message = artActivity.videoPath == null ? "video path not found" : "Can't process";
                     }
                     Toast.makeText(artActivity, message, 0).show();
                      break;
                 }
                 default:
                // Goes through the dispatcher, so any registered back callbacks run before the
                // default back action.
                artActivity.getOnBackPressedDispatcher().onBackPressed();
                    break;

        }

    }
}
