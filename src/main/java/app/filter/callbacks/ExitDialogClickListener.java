/*
 * Closes the confirmation dialog and then has the frame filter activity cancel its ffmpeg task
 * when the view is clicked; kind selects a switch branch, but both branches run the same two calls
 * in the same order.
 */
package app.filter.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final ImageFrameFilterActivity activity;
    public final AlertDialog dialog;

    public final int kind;
    public ExitDialogClickListener(AlertDialog dialog, ImageFrameFilterActivity activity,int kind ) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        ImageFrameFilterActivity artActivity = this.activity;
        AlertDialog dialog = this.dialog;
        switch (i) {
                 case 0:
                     // Dismissed before cancelFfmpegTask so the dialog is not left showing on a closing
                     // activity.
                     dialog.dismiss();
                     artActivity.cancelFfmpegTask();
                        break;
                 default:
                     // Same order as case 0: dismiss first, then cancel the task.
                     dialog.dismiss();
                     artActivity.cancelFfmpegTask();
                     break;

        }


    }
}
