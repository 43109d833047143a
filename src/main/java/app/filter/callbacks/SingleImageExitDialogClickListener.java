/*
 * Closes the confirmation dialog and then has the single image filter activity cancel its ffmpeg
 * task; both switch branches run the same two calls, so kind does not change the outcome.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

public final class SingleImageExitDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final SingleImageFilterActivity activity;
    public final AlertDialog dialog;

    public SingleImageExitDialogClickListener(AlertDialog dialog, SingleImageFilterActivity activity,int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        SingleImageFilterActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        switch (i) {
                 case 0:
                         // The dialog is dismissed before the cancel call so it is not left
                         // showing on the activity.
                         dialog.dismiss();
                         activity.cancelFfmpegTask();
                        break;
                 default:
                         dialog.dismiss();
                         activity.cancelFfmpegTask();
                         break;

             }

    }



}
