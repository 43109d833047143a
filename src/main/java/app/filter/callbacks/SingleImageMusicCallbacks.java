/*
 * Receives the music picked for the single image filter and starts the render with a progress
 * dialog, and shows a toast when a music download is cancelled. The picked path goes to
 * activity.musicPath, and a SingleFilterProcessCallback holding the dialog and its binding is
 * stored as runningTask before the command starts; SingleImageDismissListener kind 1 clears
 * runningTask when the dialog closes.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import binding.VideoProgressDialogBinding;
import app.imagecustom.MultiActionClickListener;
import com.downloader.OnCancelListener;
import app.imagecustom.ClickHandler;

public final class SingleImageMusicCallbacks implements ActivityResultCallback, OnCancelListener {

    public final SingleImageFilterActivity activity;


    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        SingleImageFilterActivity activity = this.activity;
        // -1 is RESULT_OK; any other code only shows the toast.
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null && data.hasExtra("music")) {
                String stringExtra = data.getStringExtra("music");
                // A missing extra or null value ends here with no dialog and no message.
                if (stringExtra != null) {
                    activity.musicPath = stringExtra;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                    VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(activity.getLayoutInflater());
                    ConstraintLayout root = (ConstraintLayout) dialogBinding.progressLayout;
                    builder.setView(root);
                    AlertDialog dialog = builder.create();
                    ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new MultiActionClickListener(6, dialog, activity));
                    dialog.setOnDismissListener(new SingleImageDismissListener(activity, 1));
                    // Neither back nor a tap outside closes the dialog, so it stays up until code
                    // dismisses it.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    ((ProgressBar) dialogBinding.progressBar).setProgress(0);
                    // Gives "0%"; progress bar and text both start at zero.
                    String progressText = String.format("%d", 0) + "%";
                    dialogBinding.progressText.setText(progressText);
                    // runningTask is assigned before buildAndRunCommand, so it is already set when
                    // the command starts.
                    activity.runningTask = new SingleFilterProcessCallback(dialog, dialogBinding, activity);
                    // The picked music path is passed directly together with the activity's video
                    // path.
                    activity.buildAndRunCommand(activity.getVideoPath(), stringExtra);
                }
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", 0).show();
        }
    }


    @Override
    public final void onCancel() {
        SingleImageFilterActivity activity = this.activity;
        Toast.makeText(activity, "Music downloading cancelled", 0).show();
    }

    public SingleImageMusicCallbacks(SingleImageFilterActivity singleImageFilterActivity) {
        this.activity = singleImageFilterActivity;
    }
}
