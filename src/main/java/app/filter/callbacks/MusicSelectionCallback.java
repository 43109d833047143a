package app.filter.callbacks;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.b_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.callbacks.ContextListReader;
import app.imagecustom.DownloadProgressListener2;
import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import eg.h_2;
import eg.o_2;
import greetings.callbacks.LayoutCallback;
import splash.ActionHandler;

/**
 * Callback for the music bottom sheet. showText downloads the chosen track and renders it with a
 * progress dialog; dismiss opens the music picker activity instead.
 */
public final class MusicSelectionCallback implements LayoutCallback {
    public final o_2<MusicListBottomSheet> fragment;
    public final SingleImageFilterActivity activity;

    @Override
    public final void addView(LinearLayout view) {
        h_2.f(view, "view");
        this.activity.addView(view);
    }

    @Override
    public final void showText(String str) {
        // The holder may still be empty, so the sheet is dismissed only when it is present.
        MusicListBottomSheet bottomSheetFragment = this.fragment.h;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        SingleImageFilterActivity single = this.activity;
        // Playback is paused before the modal progress dialog appears.
        single.pausePlayback();
        b_2.a_2 builder = new b_2.a_2(single, R.style.CustomDialog);
        final VideoProgressDialogBinding exitDialogBinding = VideoProgressDialogBinding.inflate(single.getLayoutInflater());
        ConstraintLayout root = (ConstraintLayout) exitDialogBinding.progressLayout;
        builder.a.p = root;
        final b_2 exitDialog = builder.a();
        // Back presses and outside touches cannot close the dialog. It closes only through code,
        // such as the card's click listener or a callback calling dismiss.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.show();
        ((ProgressBar) exitDialogBinding.progressBar).setProgress(0);
        // The label starts at "0%" to match the bar.
        exitDialogBinding.progressText.setText(androidx.activity.result.c_2.d(new Object[]{0}, 1, "%d", "format(format, *args)", "%"));
        String mediaPath = single.getCacheDir().getAbsolutePath();
        // Every selection uses the same cache directory and the fixed name "tempMusic.mp3".
        l4.e_2 risizer = new l4.e_2(str, mediaPath, "tempMusic.mp3");
        l4.a_2 downloadRequest = new l4.a_2(risizer);
        downloadRequest.n = new ActionHandler(14);
        downloadRequest.o = new ContextListReader(13);
        downloadRequest.p = new SingleImageCommandCallback(single);
        downloadRequest.l = new DownloadProgressListener2(exitDialogBinding, 2);
        downloadRequest.f(new MusicDownloadCallback(single, downloadRequest, exitDialogBinding));
        ((MaterialCardView) exitDialogBinding.rootLayout).setOnClickListener(new ExitDialogClickListener3(exitDialog, downloadRequest, 1));
        exitDialog.setOnDismissListener(new DismissAndCancelListener(single, downloadRequest, 1));
        // SingleImageCommandCallback and SingleImageProgressRunnable both report to whatever
        // runningTask holds. This assignment therefore decides which dialog receives the render's
        // progress and result.
        single.runningTask = new SingleImageVideoCallback(exitDialog, exitDialogBinding, single);
        // str must not be null, since concat throws NullPointerException on a null argument.
        MyApplication.instance2.logContentSelect("Music Selected:".concat(str));
    }

    @Override
    public final void dismiss() {
        MusicListBottomSheet bottomSheetFragment = this.fragment.h;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        SingleImageFilterActivity activity = this.activity;
        // If the permission result is false, the sheet is still dismissed but no picker opens and
        // playback keeps its state.
        Boolean audioPermissionGranted = Utils.requestAudioPermission(activity);
        h_2.e(audioPermissionGranted, "verifyMediaMusicPermissions(this)");
        if (audioPermissionGranted.booleanValue()) {
            activity.pausePlayback();
            Intent intent = new Intent(activity, MusicSelectionActivity.class);
            activity.musicPickerLauncher.a(intent);
        }
    }

    public MusicSelectionCallback(SingleImageFilterActivity activity, o_2<MusicListBottomSheet> fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

}
