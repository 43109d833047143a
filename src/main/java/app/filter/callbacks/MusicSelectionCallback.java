/*
 * Handles the music sheet's callbacks for SingleImageFilterActivity. showText receives a track
 * URL. It closes the sheet, pauses playback, shows a progress dialog that cannot be cancelled and
 * downloads the track to the cache dir as tempMusic.mp3, with listeners for start, pause, cancel
 * and progress. Completion and errors go to MusicDownloadCallback, which starts the render. The
 * activity's runningTask is then set to a SingleImageVideoCallback on the same dialog, so later
 * command progress and results update it. dismiss opens MusicSelectionActivity when the audio
 * permission is granted, and addView hands a layout to the activity to load a native ad.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.downloader.request.DownloadRequestBuilder;
import com.downloader.request.DownloadRequest;
import app.imagecustom.DownloadProgressListener2;
import binding.VideoProgressDialogBinding;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import greetings.callbacks.LayoutCallback;
import splash.ActionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class MusicSelectionCallback implements LayoutCallback {
    public final Ref.ObjectRef<MusicListBottomSheet> fragment;
    public final SingleImageFilterActivity activity;

    @Override
    public final void addView(LinearLayout view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.activity.loadNativeAd(view);
    }

    @Override
    public final void showText(String str) {
        // The ref may still be empty, and the null check covers that.
        MusicListBottomSheet bottomSheetFragment = this.fragment.element;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        SingleImageFilterActivity single = this.activity;
        single.pausePlayback();
        AlertDialog.Builder builder = new AlertDialog.Builder(single, R.style.CustomDialog);
        final VideoProgressDialogBinding exitDialogBinding = VideoProgressDialogBinding.inflate(single.getLayoutInflater());
        ConstraintLayout root = (ConstraintLayout) exitDialogBinding.progressLayout;
        builder.setView(root);
        final AlertDialog exitDialog = builder.create();
        // Together these keep the dialog up until code dismisses it; taps outside it and the back
        // key are ignored.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(false);
        exitDialog.show();
        ((ProgressBar) exitDialogBinding.progressBar).setProgress(0);
        // Shows "0%" before the first progress event arrives.
        exitDialogBinding.progressText.setText(String.format("%d", 0) + "%");
        String mediaPath = single.getCacheDir().getAbsolutePath();
        // The file name is fixed, so every selection downloads to the same cache path.
        DownloadRequestBuilder risizer = new DownloadRequestBuilder(str, mediaPath, "tempMusic.mp3");
        DownloadRequest downloadRequest = risizer.build();
        downloadRequest.setOnStartOrResumeListener(new ActionHandler(14));
        // Pause events are ignored.
        downloadRequest.setOnPauseListener(() -> { });
        downloadRequest.setOnCancelListener(new SingleImageCommandCallback(single));
        downloadRequest.setOnProgressListener(new DownloadProgressListener2(exitDialogBinding, 2));
        // All other listeners are set before start, which passes completion and errors to
        // MusicDownloadCallback along with this dialog and binding.
        downloadRequest.start(new MusicDownloadCallback(single, downloadRequest, exitDialogBinding, exitDialog));
        ((MaterialCardView) exitDialogBinding.rootLayout).setOnClickListener(new ExitDialogClickListener3(exitDialog, downloadRequest, 1));
        // Both the card's click listener and the dialog's dismiss listener receive the download
        // request.
        exitDialog.setOnDismissListener(new DismissAndCancelListener(single, downloadRequest, 1));
        // SingleImageCommandCallback and SingleImageProgressRunnable read runningTask when they
        // run, so command progress and results after this point reach this dialog.
        single.runningTask = new SingleImageVideoCallback(exitDialog, exitDialogBinding, single);
        MyApplication.instance2.logContentSelect("Music Selected:".concat(str));
    }

    @Override
    public final void dismiss() {
        MusicListBottomSheet bottomSheetFragment = this.fragment.element;
        if (bottomSheetFragment != null) {
            bottomSheetFragment.dismiss();
        }
        int i = SingleImageFilterActivity.DEFAULT_RESULT_CODE;
        SingleImageFilterActivity activity = this.activity;
        Boolean audioPermissionGranted = Utils.requestAudioPermission(activity);
        Intrinsics.checkNotNullExpressionValue(audioPermissionGranted, "verifyMediaMusicPermissions(this)");
        // Only a true result pauses playback and opens the picker; otherwise the sheet just
        // closes.
        if (audioPermissionGranted.booleanValue()) {
            activity.pausePlayback();
            Intent intent = new Intent(activity, MusicSelectionActivity.class);
            // The picked track comes back through the activity's musicPickerLauncher.
            activity.musicPickerLauncher.launch(intent);
        }
    }

    /**
     * The activity comes first among the arguments, then the sheet ref.
     */
    public MusicSelectionCallback(SingleImageFilterActivity activity, Ref.ObjectRef<MusicListBottomSheet> fragment) {
        this.fragment = fragment;
        this.activity = activity;
    }

}
