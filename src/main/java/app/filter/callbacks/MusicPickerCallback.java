/*
 * Implements LayoutCallback for a music list bottom sheet opened from MultiImageFilterActivity. It
 * hands the ad container to the activity, opens the music picker screen, or downloads a chosen
 * track into the cache behind a modal progress dialog. The sheet is held through a shared
 * Ref.ObjectRef, so the callback sees whatever sheet has been stored there by the time a method
 * runs. dismiss and showText both close that sheet first and then pause the activity's player
 * before continuing.
 */
package app.filter.callbacks;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.VideoProgressDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import app.imagecustom.DownloadProgressListener2;
import runtime.Preconditions;
import greetings.callbacks.LayoutCallback;
import splash.ActionHandler;

import com.downloader.request.DownloadRequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import com.downloader.request.DownloadRequest;

public final class MusicPickerCallback implements LayoutCallback {
    /**
     * Shared reference cell whose element may still be null, so each use checks it before
     * dismissing.
     */
    public final Ref.ObjectRef<MusicListBottomSheet> bottomSheetRef;

    public final MultiImageFilterActivity activity;

    public MusicPickerCallback(MultiImageFilterActivity multiImageFilterActivity, Ref.ObjectRef bottomSheetRef) {
        this.bottomSheetRef = bottomSheetRef;
        this.activity = multiImageFilterActivity;
    }

    @Override // greetings.callbacks.LayoutCallback
    public final void addView(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "view");
        this.activity.loadNativeAd(linearLayout);
    }

    @Override // greetings.callbacks.LayoutCallback
    public final void dismiss() {
        BottomSheetDialogFragment sheet = (MusicListBottomSheet) this.bottomSheetRef.element;
        if (sheet != null) {
            sheet.dismiss();
        }
        int backPressDelay = MultiImageFilterActivity.DEFAULT_POSITION;
        MultiImageFilterActivity multiImageFilterActivity = this.activity;
        // The Intrinsics check throws NullPointerException if the helper returns null. When it
        // returns false, nothing further happens: the player keeps playing and no screen opens.
        Boolean hasPermission = Utils.requestAudioPermission(multiImageFilterActivity);
        Intrinsics.checkNotNullExpressionValue(hasPermission, "verifyMediaMusicPermissions(this)");
        if (hasPermission) {
            multiImageFilterActivity.pausePlayer();
            Intent intent = new Intent(multiImageFilterActivity, (Class<?>) MusicSelectionActivity.class);
            // The picked track arrives through the activity's resultLauncher, not through this
            // callback.
            multiImageFilterActivity.resultLauncher.launch(intent);
        }
    }

    @Override // greetings.callbacks.LayoutCallback
    public final void showText(String str) {
        BottomSheetDialogFragment sheet = (MusicListBottomSheet) this.bottomSheetRef.element;
        if (sheet != null) {
            sheet.dismiss();
        }
        MultiImageFilterActivity multiImageFilterActivity = this.activity;
        multiImageFilterActivity.pausePlayer();
        // Back presses and outside taps cannot close this dialog, so it ends only through the
        // listeners wired below.
        AlertDialog.Builder builder = new AlertDialog.Builder(multiImageFilterActivity, R.style.CustomDialog);
        VideoProgressDialogBinding inflate = VideoProgressDialogBinding.inflate(multiImageFilterActivity.getLayoutInflater());
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate.progressLayout;
        builder.setView(constraintLayout);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) inflate.progressBar).setProgress(0);
        String format = String.format("%d", 0) + "%";
        inflate.progressText.setText(format);
        // str is the download URL, and the file is written to the cache directory as
        // tempMusic.mp3, the same name for every selection.
        DownloadRequestBuilder downloadRequest = new DownloadRequestBuilder(str, multiImageFilterActivity.getCacheDir().getAbsolutePath(), "tempMusic.mp3");
        DownloadRequest downloadTask = downloadRequest.build();
        // All listeners are attached before start() so no start, progress or cancel event is
        // missed.
        downloadTask.setOnStartOrResumeListener(new ActionHandler(13));
        downloadTask.setOnPauseListener(() -> { });
        downloadTask.setOnCancelListener(new MultiImageResultHandler(multiImageFilterActivity));
        downloadTask.setOnProgressListener(new DownloadProgressListener2(inflate, 1));
        // Completion and failure handling goes to MultiImageDownloadCallback, which receives the
        // task, the binding and the dialog.
        downloadTask.start(new MultiImageDownloadCallback(multiImageFilterActivity, downloadTask, inflate, dialog));
        ((MaterialCardView) inflate.rootLayout).setOnClickListener(new ExitDialogClickListener3(dialog, downloadTask, 0));
        // Dismissing the dialog passes the activity and the task to DismissAndCancelListener.
        dialog.setOnDismissListener(new DismissAndCancelListener(multiImageFilterActivity, downloadTask, 0));
        // The activity keeps this object in runningTask, which holds on to the dialog and its
        // binding.
        multiImageFilterActivity.runningTask = new MultiImageFilterCallback(dialog, inflate, multiImageFilterActivity);
        // The log entry is the URL appended to the "Music Selected:" prefix.
        MyApplication.instance.logContentSelect("Music Selected:".concat(str));
    }
}
