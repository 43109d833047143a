/*
 * Prepares the activity's source image for an export target when the user picks one in
 * ExportSettingAdapter. Picking the target that is already selected does nothing. Otherwise the
 * choice is stored on the activity, and originalPath decides the route. A path containing neither
 * "http" nor "https" goes straight to processRatioImage. A URL is downloaded with PRDownloader
 * into the cache directory behind a cancelable progress dialog, and DownloadCallback receives the
 * resulting file. The activity's downloadTask field is shared with the listeners created here, and
 * a still-running earlier request is cancelled before the new one replaces it.
 */
package app.imagecustom;

import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.VideoProgressDialogBinding;


import com.downloader.Status;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.share.ExportApp;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;


import splash.ActionHandler;

import java.io.File;

import runtime.Preconditions;

import app.adapters.ExportSettingAdapter;


import actions.ActivityCallback;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import kotlin.jvm.internal.Intrinsics;

public final class ExportItemListener implements ExportSettingAdapter.OnExportAppSelectedListener {
    public final ImageCustomizationActivity activity;

    public ExportItemListener(ImageCustomizationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAppSelected(ExportApp exportApp) {
        Intrinsics.checkNotNullParameter(exportApp, "item");
        ImageCustomizationActivity activity = this.activity;
        // Comparing against the stored selection makes repeated taps on the same app a no-op, so
        // processing or a download is not restarted.
        if (!Preconditions.areEqual(activity.selectedExportApp, exportApp)) {
            activity.selectedExportApp = exportApp;
            String path = activity.originalPath;
            boolean isHttps = path != null && path.contains("https");
            if (!isHttps) {
                String pathToCheck = activity.originalPath;
                if (!(pathToCheck != null && pathToCheck.contains("http"))) {
                    // Local image: no download needed
                    String localPath = activity.originalPath;
                    if (localPath != null) {
                        activity.processRatioImage(localPath, null);
                    }
                    return;
                }
            }
            String imageUrl = activity.originalPath;
            if (imageUrl != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialog);
                VideoProgressDialogBinding binding = VideoProgressDialogBinding.inflate(activity.getLayoutInflater());
                builder.setView((ConstraintLayout) binding.progressLayout);
                final AlertDialog dialog = builder.create();
                // Tapping outside or pressing back closes the dialog, which fires the
                // CancelDownloadOnDismissListener attached at the end.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);
                dialog.show();
                ((ProgressBar) binding.progressBar).setProgress(0);
                String initialProgress = String.format("%d%%", 0);
                binding.progressText.setText(initialProgress);
                // The extension comes from a substring anywhere in the URL, so ".../card.gif?x=1"
                // gives temp.gif and anything else gives temp.png. Every download targets one of
                // these two fixed names in the cache.
                String extension = imageUrl.contains("gif") ? "gif" : "png";
                File cacheDir = activity.getCacheDir();
                // This File must name the same directory and file name passed to PRDownloader
                // below, because DownloadCallback receives this object rather than a path reported
                // by the download.
                final File file = new File(cacheDir, "temp." + extension);
                // Cancel a download that is still running before starting a new one
                DownloadRequest downloadTask = activity.downloadTask;
                if ((downloadTask != null ? downloadTask.getStatus() : null) == Status.RUNNING && downloadTask != null) {
                    downloadTask.cancel();
                }
                String absolutePath = cacheDir.getAbsolutePath();
                String fileName = "temp." + extension;
                DownloadRequest newDownloadTask = PRDownloader.download(imageUrl, absolutePath, fileName).build();
                // The request is stored before start() so that the cancel listener, the dismiss
                // listener and a later selection can all reach it.
                activity.downloadTask = newDownloadTask;
                newDownloadTask.setOnStartOrResumeListener(new ActionHandler(10));
                newDownloadTask.setOnPauseListener(() -> { });
                newDownloadTask.setOnCancelListener(new ActivityCallback(activity, 13));
                // Progress updates go to the dialog's bar and percentage text through the same
                // binding that was initialised to 0% above.
                newDownloadTask.setOnProgressListener(new DownloadProgressListener2(binding, 0));
                newDownloadTask.start(new DownloadCallback(activity, file, dialog));
                ((MaterialCardView) binding.rootLayout).setOnClickListener(new ClickHandler3(0, dialog, activity));
                dialog.setOnDismissListener(new CancelDownloadOnDismissListener(activity, 0));
            }
        }
    }
}
