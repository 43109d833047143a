/*
 * Turns a still image into a short video. It downloads each template asset into the cache, fills
 * the saved asset, watermark, image and output paths into an ffmpeg command, and renders it
 * asynchronously while a non-cancelable dialog shows progress. The template is an AnimationModel
 * taken from the launching intent, from a built-in default, or from a preview picked later through
 * onDetailSelected; each of these leads to showProcessingDialog. Paths pass between steps through
 * shared preferences: the keys "filterImage" plus an asset path, "watermark_path" and "video_path"
 * are written before replaceTokens reads them. runningTask marks a job in progress, while a
 * looping ExoPlayer previews the video at videoUri.
 */
package com.zalvovel.greetings.statusMaker.activities;

import binding.PlayerControlsBinding;
import binding.VideoProgressDialogBinding;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.clicks2.ViewClickListener;

import ads.manager.AdActivity;


import app.callbacks.CallbackHandler;
import app.callbacks.CursorConverter;

import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel;
import com.zalvovel.greetings.statusMaker.data.animations.Asset;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import com.zalvovel.greetings.widget.SquareLayout;





import app.filter.callbacks.SingleImageCommandCallback;



import app.media2.FilePathResolver;

import app.filter.callbacks.SingleFilterDefaultCallback;
import app.filter.callbacks.SingleFilterMusicCallback;
import app.filter.callbacks.SingleImageDismissListener;
import app.filter.callbacks.SingleImageExitDialogClickListener;
import app.filter.callbacks.SingleImageMusicCallbacks;
import app.filter.callbacks.SingleImageProgressUpdater;
import app.filter.callbacks.VideoProcessClickListener;
import app.filter.callbacks.VideoSaveCallbacks;


import id.AnimationItem;
import id.AnimationResponse;

import app.imagecustom.ClearReferenceOnDismissListener;
import app.imagecustom.MultiActionClickListener;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.levels.LevelManager;


import logging.DebugLog;
import logging.Logger2;

import app.mediaprocessing.VideoCompressor;









import app.viewmodel.DatabaseViewModel;

import viewmodels.ExerciseListViewModel;
import viewmodels.VideoCollectionViewModel;

import views.ViewInflater;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBindings;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import app.clicks3.ClickHandler;
import runtime.Preconditions;
import kotlin.jvm.internal.Ref;
import processing.CommandCallback;

/**
 * Player.Listener is implemented so the preview player's state can toggle the cover art. Of the
 * listener callbacks, only onPlayerStateChanged has a body.
 */
public final class SingleImageFilterActivity extends AdActivity implements VideoPreviewListFragment.VideoDetailListener, Player.Listener {
    public static final int DEFAULT_RESULT_CODE = 0;
    public String mediaPath;
    public boolean skipResume;
    /**
     * Created by setVideoSource and set back to null by releasePlayer, so every use checks it for
     * null first.
     */
    public ExoPlayer player;
    public String imagePath;
    public String videoPath;
    public String musicPath;
    public DownloadRequest downloadTask;
    /**
     * Index into getAnimationModel().getAssets() of the asset being downloaded.
     * showProcessingDialog resets it to 0 and the download listener advances it by one per
     * finished file.
     */
    public int assetIndex;
    public String videoUri;
    /**
     * Id returned by the last FFmpeg.executeAsync, or null when nothing is running.
     * cancelFfmpegTask uses it and clears it.
     */
    public Long ffmpegExecutionId;
    public ExerciseListViewModel processViewModel;
    /**
     * Non-null while a render job is active. It receives progress percentages, onBackPressed
     * refuses to leave while it is set, and onDestroy clears it.
     */
    public CommandCallback runningTask;
    public VideoCollectionViewModel filterViewModel;
    public PlayerControlsBinding binding;
    public AnimationModel animationModel;
    /**
     * Milliseconds, and the denominator of render progress in startRendering. It starts at 2000,
     * showProcessingDialog sets it from the template's initial duration, and buildAndRunCommand
     * may overwrite it from the video's metadata.
     */
    public int videoDuration = 2000;
    public String category = "";
    /**
     * ffmpeg argument template with placeholder tokens, filled by replaceTokens. It is loaded from
     * getCommandWm in onPostCreate and onDetailSelected.
     */
    public String watermarkCommand = "";
    /**
     * Milliseconds. Kept at 10000 unless buildAndRunCommand reads a duration from the music file.
     */
    public int musicDuration = 10000;
    /**
     * The launchers are field initializers because registerForActivityResult must be called before
     * the activity reaches STARTED; registering one later would throw.
     */
    public final ActivityResultLauncher<Intent> videoPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new VideoSaveCallbacks(this));
    public final ActivityResultLauncher<Intent> musicPickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new SingleImageMusicCallbacks(this));
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 10));


    /**
     * Turns a picker result into a compressed cache image. It pauses playback, shows progress, and
     * hands compression to VideoCompressor together with a SavedPathCallback that later adopts the
     * output file.
     */
    public static void onPathPicked(SingleImageFilterActivity this$0, ActivityResult result) {
        Preconditions.checkNotNullParameter(this$0, "this$0");
        Preconditions.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, restores the preview and
        // shows a toast.
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent intent = result.getData();
            Object parcelableExtra;
            Uri uri;
            // API 33 added the typed getParcelableExtra overload; older releases use the untyped
            // one followed by a cast.
            if (sdkInt >= 33) {
                if (intent == null) {
                    uri = null;
                } else {
                    parcelableExtra = intent.getParcelableExtra("intent_path", Uri.class);
                    uri = (Uri) parcelableExtra;
                }
            } else if (intent == null) {
                uri = null;
            } else {
                parcelableExtra = intent.getParcelableExtra("intent_path");
                uri = (Uri) parcelableExtra;
            }
            // A missing intent or a missing "intent_path" extra ends here silently, with no toast
            // and no change to playback.
            if (uri != null) {
                this$0.pausePlayback();
                this$0.showProgressIfNeeded();
                String filePath = FilePathResolver.getFilePath(this$0, uri);
                // The target alternates between picks. While imagePath is path.jpg the next output
                // is pathTemp.jpg, and while it is pathTemp.jpg the output is path.jpg again.
                Ref.ObjectRef<File> compPath = new Ref.ObjectRef<>();
                File file = new File(this$0.getCacheDir(), "path.jpg");
                compPath.element = file;
                // Avoid overwriting the image that is currently in use
                if (Preconditions.areEqual(this$0.imagePath, file.getAbsolutePath())) {
                    compPath.element = new File(this$0.getCacheDir(), "pathTemp.jpg");
                }
                Logger2.log(new StringBuilder("tempPath:").append(filePath).append(", compPath:").append(compPath.element).toString());
                VideoCompressor compressor = VideoCompressor.InstanceHolder.getInstance();
                SavedPathCallback callback = new SavedPathCallback(this$0, compPath);
                String absolutePath = compPath.element.getAbsolutePath();
                Preconditions.checkNotNullExpressionValue(absolutePath, "compPath.absolutePath");
                // The output path is fixed before the call, and SavedPathCallback reads the same
                // ObjectRef, so both agree on which file was written.
                compressor.compressImage(uri, this$0, callback, absolutePath);
            }
        } else {
            // On cancel the preview is rebuilt from videoUri. If videoUri is null, setVideoSource
            // only disables colorSliderB.
            this$0.setVideoSource(this$0.videoUri);
            Toast.makeText(this$0, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Clearing the id after cancelling makes a second call, such as the one from onDestroy, do
     * nothing.
     */
    public final void cancelFfmpegTask() {
        Long l = this.ffmpegExecutionId;
        if (l != null) {
            Preconditions.checkNotNull(l);
            long executionId = l;
            FFmpeg.cancel(executionId);
            this.ffmpegExecutionId = null;
        }
    }

    /**
     * Entry point for a render. A template with no assets goes straight to renderFromSavedPath.
     * Otherwise each asset is downloaded in order behind a progress dialog, and the command runs
     * once the last file has arrived.
     */
    public final void showProcessingDialog() {
        this.assetIndex = 0;
        if (getAnimationModel().getAssets().isEmpty()) {
            renderFromSavedPath();
            return;
        }
        // The template gives seconds, which are converted to milliseconds here; for example 2
        // becomes 2000. That value becomes the progress denominator in startRendering.
        this.videoDuration = getAnimationModel().getInitialVideoDur() * 1000;
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());

        builder.setView((ConstraintLayout) dialogBinding.progressLayout);
        AlertDialog alertDialog = builder.create();

        ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new SingleImageExitDialogClickListener(alertDialog, this, 0));
        alertDialog.setOnDismissListener(new SingleImageDismissListener(this, 0));
        // With both flags off, neither back nor a tap outside closes the dialog; only the
        // listeners attached to it can end it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.show();


        LevelManager levelManager = LevelManager.getInstance();

        levelManager.getClass();

        // The animation list is a JSON string kept by LevelManager. If that string is absent,
        // unparsable to null, or not enabled, animUrl stays empty.
        AnimationResponse animationResponse = new Gson().fromJson(levelManager.preferences.getString("video_processing_anim"), AnimationResponse.class);
        Time time = new Time();
        time.setToNow();
        // Pick the first animation whose hour range contains the current hour
        String animUrl = "";
        if (animationResponse != null && animationResponse.enabled) {
            try {
                List<AnimationItem> animItems = animationResponse.getItems();
                if (animItems != null && !animItems.isEmpty()) {
                    int hour = time.hour;
                    Log.d("status", "anim fetched size -:" + animItems.size() + ",time : " + hour);
                    // The start hour is inclusive and the end hour exclusive. For example,
                    // startHour 6 and endHour 12 match hours 6 through 11. A range with start
                    // greater than end, such as 22 to 2, never matches. Items that are null or
                    // have no url are skipped.
                    for (int i = 0; i < animItems.size(); i++) {
                        Log.d("status", "anim : " + i + new Gson().toJson(animItems.get(i)));
                        if (animItems.get(i) != null && animItems.get(i).getUrl() != null
                                && hour >= animItems.get(i).getStartHour() && hour < animItems.get(i).getEndHour()) {
                            animUrl = animItems.get(i).getUrl();
                            Log.d("status", "special anim : " + new Gson().toJson(animItems.get(i)));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.logError(e, new StringBuilder("splashAnim e:"));
            }
        }

        if (animUrl != null && animUrl.length() > 0) {
            ((LottieAnimationView) dialogBinding.animationView).setAnimationFromUrl(animUrl);
        }


        ((ProgressBar) dialogBinding.progressBar).setProgress(0);
        // One-based counter; the first of three assets reads "1/3".
        dialogBinding.exitMessage.setText("Please wait while we are processing... " + (assetIndex + 1) + "/" + getAnimationModel().getAssets().size());
        String format = String.format("%d", 0) + "%";
        dialogBinding.progressText.setText(format);
        // An ObjectRef lets the anonymous listener below see each reassignment of the current
        // asset's file.
        Ref.ObjectRef<File> assetFile = new Ref.ObjectRef<File>();
        assetFile.element = new File(getCacheDir().getAbsolutePath(), assetFileName(assetIndex));
        DownloadRequest task = PRDownloader.download(getAnimationModel().getAssets().get(assetIndex).getUrl(), getCacheDir().getAbsolutePath(), assetFileName(assetIndex)).build();

        // Kept in the field so onDestroy can cancel whichever download is active.
        this.downloadTask = task;

        task.setOnStartOrResumeListener(() -> { });
        task.setOnPauseListener(() -> { });
        task.setOnCancelListener(new SingleImageMusicCallbacks(this));
        task.setOnProgressListener(new SingleImageProgressUpdater(dialogBinding, 0));

        task.start(new OnDownloadListener() {

            @Override
            public final void onDownloadComplete() {
                // This key is what replaceTokens and buildAndRunCommand later look up to swap the
                // asset's placeholder for its file path.
                MyApplication.instance2.putPrefString("filterImage" + getAnimationModel().getAssets().get(assetIndex).getPath(), assetFile.element.getAbsolutePath());
                Logger2.log("downloaded key :" + getAnimationModel().getAssets().get(assetIndex).getPath() + " savedPath :\"" + assetFile.element.getAbsolutePath() + "\"");
                // An asset whose path is exactly "music" also becomes musicPath.
                if (Preconditions.areEqual(getAnimationModel().getAssets().get(assetIndex).getPath(), "music")) {
                    musicPath = assetFile.element.getAbsolutePath();
                }
                ((ProgressBar) dialogBinding.progressBar).setProgress(0);
                String percent = String.format("%d", 0) + "%";
                TextView percentText = dialogBinding.progressText;
                percentText.setText(percent);
                // With assets left, the next download starts with this same listener, so
                // onDownloadComplete runs once per asset. With three assets, for example, it
                // fetches indices 0, 1 and 2 and renders only after the third.
                assetIndex++;
                if (assetIndex < getAnimationModel().getAssets().size()) {
                    assetFile.element = new File(getCacheDir().getAbsolutePath(), assetFileName(assetIndex));

                    downloadTask = PRDownloader.download(getAnimationModel().getAssets().get(assetIndex).getUrl(), getCacheDir().getAbsolutePath(), assetFileName(assetIndex)).build();

                    dialogBinding.exitMessage.setText("Please wait while we are processing... " + (assetIndex + 1) + "/" + getAnimationModel().getAssets().size());

                    DownloadRequest nextTask = downloadTask;
                    if (nextTask != null) {
                        nextTask.setOnCancelListener(new SingleImageMusicCallbacks(SingleImageFilterActivity.this));
                        nextTask.setOnProgressListener(new SingleImageProgressUpdater(dialogBinding, 0));
                        // this is the anonymous OnDownloadListener, not the activity.
                        nextTask.start(this);
                        return;
                    }
                    return;
                }

                // After the last asset, rendering needs the input image. If it is missing, the
                // user gets a toast, the dialog closes, and no ffmpeg job starts.
                if (!new File(imagePath).exists()) {
                    showToast("Unexpected error found");
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                        return;
                    }
                    return;
                }
                // Tokens are replaced only after every download has stored its "filterImage" key,
                // so each asset placeholder resolves to a fresh path.
                String command = replaceTokens(watermarkCommand);
                ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new SingleImageExitDialogClickListener(alertDialog, SingleImageFilterActivity.this, 1));

                alertDialog.setOnDismissListener(new SingleImageDismissListener(SingleImageFilterActivity.this, 1));

                ((ProgressBar) dialogBinding.progressBar).setProgress(0);

                dialogBinding.exitMessage.setText("Please wait while we are processing...");
                String format3 = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
                Preconditions.checkNotNullExpressionValue(format3, "format(format, *args)");
                percentText.setText(format3.concat("%"));
                // runningTask is set before startRendering so that the first progress callback
                // already finds a target.
                runningTask = new SingleFilterDefaultCallback(alertDialog, dialogBinding, SingleImageFilterActivity.this);
                startRendering(command);
            }


            @Override
            public final void onError(Error error) {
                Preconditions.checkNotNullParameter(error, "error");
                alertDialog.dismiss();
                Toast.makeText(SingleImageFilterActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                SingleImageFilterActivity.this.finish();
            }
        });
    }

    /**
     * Returns the asset's name when it resolves to a file inside the cache directory. Otherwise it
     * returns only the last path segment; for example "../x.png" becomes "x.png". If
     * canonicalization throws, the name is logged and the same fallback applies.
     */
    private String assetFileName(int index) {
        String name = getAnimationModel().getAssets().get(index).getName();
        File base = new File(getCacheDir().getAbsolutePath());
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, name).getCanonicalPath();
            if (targetPath.startsWith(basePath + File.separator)) {
                return name;
            }
        } catch (IOException e) {
            Logger2.log("asset name not resolved: " + name);
        }
        return new File(name).getName();
    }

    /**
     * Replaces tokens in a fixed order. First, every occurrence of each asset's path is replaced
     * with its saved file path in quotes; for example "input1" becomes "\"/cache/a.jpg\"". Then
     * "watermark_path" and "video_path" are replaced without quotes. Finally "path1" becomes the
     * quoted imagePath, unless imagePath is null, in which case "path1" is left as is.
     */
    public final String replaceTokens(String cmd) {
        String command = cmd;
        for (Asset asset : getAnimationModel().getAssets()) {
            String prefString = MyApplication.instance2.getPreferenceString("filterImage" + asset.getPath());
            Logger2.log("key :" + asset.getPath() + " savedPath :\"" + prefString + "\"");
            command = command.replace(asset.getPath(), "\"" + prefString + "\"");
        }
        String prefString2 = MyApplication.instance2.getPreferenceString("watermark_path");
        Preconditions.checkNotNullExpressionValue(prefString2, "getInstance().getPrefere\u2026eString(\"watermark_path\")");
        String replace = command.replace("watermark_path", prefString2);
        String prefString3 = MyApplication.instance2.getPreferenceString("video_path");
        Preconditions.checkNotNullExpressionValue(prefString3, "getInstance().getPreferenceString(\"video_path\")");
        String replacedCommand = replace.replace("video_path", prefString3);
        if (this.imagePath != null) {
            replacedCommand = replacedCommand.replace("path1", "\"" + this.imagePath + "\"");
        }
        return replacedCommand;
    }

    /**
     * Renders with no downloads, used when the template lists no assets. It requires the image
     * file and installs SingleFilterMusicCallback as runningTask, whereas the download path
     * installs SingleFilterDefaultCallback.
     */
    public final void renderFromSavedPath() {
        if (!new File(this.imagePath).exists()) {
            showToast("Unexpected error found");
            return;
        }
        String replaceTokens = replaceTokens(this.watermarkCommand);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());

        builder.setView((ConstraintLayout) dialogBinding.progressLayout);


        AlertDialog dialog = builder.create();

        ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new MultiActionClickListener(6, dialog, this));
        dialog.setOnDismissListener(new ClearReferenceOnDismissListener(this, 2));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) dialogBinding.progressBar).setProgress(0);
        String format = String.format("%d", 0) + "%";
        dialogBinding.progressText.setText(format);
        this.runningTask = new SingleFilterMusicCallback(dialog, dialogBinding, this);
        startRendering(replaceTokens);
    }


    @Override
    public final void onDetailSelected(VideoPreviewItemDetail item) {
        Preconditions.checkNotNullParameter(item, "item");
        onBackPressed();
        Object fromJson = new Gson().fromJson(item.getJson(), AnimationModel.class);
        Preconditions.checkNotNullExpressionValue(fromJson, "Gson().fromJson(item.jso\u2026imationModel::class.java)");
        this.animationModel = (AnimationModel) fromJson;
        this.watermarkCommand = getAnimationModel().getCommandWm();
        Glide.with(this).load(item.getThumb_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerInside().into(getBinding().playButton);
        showProcessingDialog();
    }


    /**
     * Detaches the view before stopping and releasing the player. Nulling the field lets
     * resumePlayback rebuild the player through setVideoSource.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            ((PlayerView) getBinding().playerView).setPlayer(null);
            ExoPlayer currentPlayer = this.player;
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                ExoPlayer playingPlayer = this.player;
                if (playingPlayer != null) {
                    playingPlayer.stop();
                }
            }
            ExoPlayer releasedPlayer = this.player;
            if (releasedPlayer != null) {
                releasedPlayer.release();
            }
            ExoPlayer detachedPlayer = this.player;
            if (detachedPlayer != null) {
                detachedPlayer.clearVideoSurface();
            }
            this.player = null;
        }
    }


    /**
     * Accepts null because the finally block in buildAndRunCommand can run before either retriever
     * was created. Exceptions are swallowed so the second retriever is still released.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        if (retriever == null) {
            return;
        }
        try {
            retriever.release();
        } catch (Exception e) {
            Logger2.log("unable to release metadata retriever");
        }
    }

    /**
     * Reads both media durations, fills the template's music command, and runs it asynchronously,
     * writing the result to output_new.mp4 in the cache.
     */
    public final void buildAndRunCommand(String videoPath, String musicPath) {


        MediaMetadataRetriever tempVideoMetadataRetriever = null;
        MediaMetadataRetriever tempMusicMetadataRetriever = null;
        try {
            Uri tempVideoUri = Uri.parse(videoPath);
            tempVideoMetadataRetriever = new MediaMetadataRetriever();
            tempVideoMetadataRetriever.setDataSource(this, tempVideoUri);
            String time = tempVideoMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is a millisecond string. When it is null, the previous value stays.
            if (time != null) {
                videoDuration = Integer.parseInt(time);
                Logger2.log("video path duration " + videoDuration);
            }


            Uri tempMusicUri = Uri.parse(musicPath);
            tempMusicMetadataRetriever = new MediaMetadataRetriever();
            tempMusicMetadataRetriever.setDataSource(this, tempMusicUri);
            String duration = tempMusicMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                musicDuration = Integer.parseInt(duration);
                Logger2.log("music path duration " + musicDuration);
            }

        } catch (Exception e) {
            Logger2.log("unable to find music path duration ");
        } finally {
            releaseRetriever(tempVideoMetadataRetriever);
            releaseRetriever(tempMusicMetadataRetriever);
        }


        // Output length in seconds follows the longer of video and music
        int finalDur = Math.max(videoDuration, musicDuration) / 1000;

        String newVideoPath = new File(getCacheDir(), "output_new.mp4").getAbsolutePath();
        // ffmpeg's time in the output, in percent of finalDur seconds, goes to the running task.
        Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            // Math.max keeps the divisor at least 1 when finalDur is 0, that is, when both
            // durations are under 1000 ms. For example, 5000 ms of output against 10 seconds gives
            // 50.
            if (runningTask != null) runningTask.onProgress(statistics.getTime() * 100 / Math.max(finalDur * 1000, 1));
        }));
        Preconditions.checkNotNullExpressionValue(newVideoPath, "newVideoPath");


        String musicCmd = getAnimationModel().getMusicCmd();
        String str2 = null;
        // The tokens videoPath, musicPath, newVideoPath and outputDuration are replaced in that
        // order. A null musicCmd leaves str2 null through the whole chain.
        String replace = musicCmd != null ? musicCmd.replace("videoPath", videoPath) : null;
        String replace2 = replace != null ? replace.replace("musicPath", musicPath) : null;
        String replace3 = replace2 != null ? replace2.replace("newVideoPath", newVideoPath) : null;
        if (replace3 != null) {
            str2 = replace3.replace("outputDuration", String.valueOf(finalDur));
        }
        if (getAnimationModel().getMusicAssets() != null) {
            List<Asset> musicAssets = getAnimationModel().getMusicAssets();
            Preconditions.checkNotNull(musicAssets);
            for (Asset next : musicAssets) {
                // A music asset's placeholder is replaced only when it appears in the command,
                // using the path saved under its "filterImage" key.
                if (str2 != null && str2.contains(next.getPath())) {
                    String prefString = MyApplication.instance2.getPreferenceString("filterImage" + next.getPath());
                    Logger2.log("key :" + next.getPath() + " savedPath :\"" + prefString + "\"");
                    str2 = str2.replace(next.getPath(), "\"" + prefString + "\"");
                }
            }
        }
        Logger2.appendAndLog(new StringBuilder("videoPath ").append(videoPath).append(" ,musicPath:").append(musicPath).append(",playingVideoCmd:"), str2);
        // A null or empty command shows a toast and starts no ffmpeg job.
        if (str2 == null || str2.length() == 0) {
            Toast.makeText(this, "Unable to process", Toast.LENGTH_SHORT).show();
            return;
        }
        // The id is kept for cancelFfmpegTask, and the callback receives the output path
        // newVideoPath.
        ffmpegExecutionId = FFmpeg.executeAsync(str2, new SingleImageCommandCallback(this, newVideoPath));
    }

    /**
     * Stores the URI even when it is null. A null URI dims colorSliderB to 0.2 alpha and disables
     * it, but does not release an existing player.
     */
    public final void setVideoSource(String uri) {
        this.skipResume = false;
        this.videoUri = uri;
        if (uri == null) {
            ((MaterialCardView) getBinding().colorSliderB).setAlpha(0.2f);
            ((MaterialCardView) getBinding().colorSliderB).setEnabled(false);
            return;
        }
        // The old player is released first so that only one player holds the view and the
        // listener.
        if (this.player != null) {
            releasePlayer();
        }
        ((MaterialCardView) getBinding().colorSliderB).setAlpha(1.0f);
        ((MaterialCardView) getBinding().colorSliderB).setEnabled(true);
        DefaultBandwidthMeter selectionBandwidth = new DefaultBandwidthMeter.Builder(this).build();
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(this, trackSelectionFactory);
        this.player = new ExoPlayer.Builder(this, new DefaultRenderersFactory(this)).setTrackSelector(defaultTrackSelector).setBandwidthMeter(selectionBandwidth).build();
        Uri parse = Uri.parse(this.videoUri);
        Preconditions.checkNotNullExpressionValue(parse, "parse(videoUri)");
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))).setTransferListener(bandwidthMeter);
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaSource progressiveSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setLoadErrorHandlingPolicy(loadErrorPolicy).createMediaSource(MediaItem.fromUri(parse));
        // LoopingMediaSource replays the progressive source without end.
        LoopingMediaSource mediaSource = new LoopingMediaSource(progressiveSource);
        ExoPlayer preparedPlayer = this.player;
        if (preparedPlayer != null) {
            preparedPlayer.setMediaSource(mediaSource);
            preparedPlayer.prepare();
        }
        ExoPlayer startedPlayer = this.player;
        if (startedPlayer != null) {
            // playWhenReady makes playback start as soon as preparation finishes.
            startedPlayer.setPlayWhenReady(true);
        }
        ExoPlayer listenedPlayer = this.player;
        if (listenedPlayer != null) {
            // Registering the activity as listener enables the cover-art toggling in
            // onPlayerStateChanged.
            listenedPlayer.addListener(this);
        }
        ((PlayerView) getBinding().playerView).setPlayer(this.player);
    }


    @Override
    public final void onCreate(Bundle bundle) {
        Object fromJson;
        String str;
        super.onCreate(bundle);
        // The application object keeps a reference to this activity in its settings field.
        MyApplication.instance2.settings = this;
        this.processViewModel = new ViewModelProvider(this).get(ExerciseListViewModel.class);
        if (getIntent().hasExtra("preview_url")) {
            getIntent().getStringExtra("preview_url");
        }
        if (getIntent().hasExtra("category")) {
            String stringExtra = getIntent().getStringExtra("category");
            if (stringExtra != null) {
                this.category = stringExtra;
            }
        }
        // Without a "json" extra, a built-in template string is parsed instead.
        if (getIntent().hasExtra("json")) {
            fromJson = new Gson().fromJson(getIntent().getStringExtra("json"), AnimationModel.class);
            str = "Gson().fromJson(intent.g\u2026imationModel::class.java)";
        } else {
            fromJson = new Gson().fromJson("{ \"assets\": [ { \"name\": \"gn_img (103)-min.jpg\", \"path\": \"input1\", \"url\": \"https://assets.example/apps/GreetingWishesAllInOne/goodnight/images/gn_img (103)-min.jpg\" }, { \"name\": \"love_frame1.png\", \"path\": \"frame_overlay\", \"url\": \"https://assets.example/apps/StatusMaker/Categories/frames/love/love_frame1.png\" }, { \"name\": \"music.mp3\", \"path\": \"music\", \"url\": \"https://assets.example/apps/StatusMaker/Music/Templates/Bhojpuri/pawan/Lal Ghaghara 1.mp3\" } ], \"commandNoWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=1:1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"commandWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=100:-1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"title\": \"Rotating image\" }", AnimationModel.class);
            str = "Gson().fromJson(\"{ \\\"ass\u2026imationModel::class.java)";
        }
        Preconditions.checkNotNullExpressionValue(fromJson, str);
        this.animationModel = (AnimationModel) fromJson;
        View root = getLayoutInflater().inflate(R.layout.activity_single_video_preview_list, null, false);
        // i always holds the id being looked up, so the exception at the end names the first
        // missing view; for example, a layout without music_layout reports that id.
        int i = R.id.apply;

        MaterialCardView applyButton = (MaterialCardView) Logger2.findChildViewById(root, R.id.apply);
        if (applyButton != null) {

            i = R.id.center_guide;

            View centerGuide = Logger2.findChildViewById(root, R.id.center_guide);
            if (centerGuide != null) {

                i = R.id.container;

                ConstraintLayout container = (ConstraintLayout) Logger2.findChildViewById(root, R.id.container);
                if (container != null) {

                    i = R.id.gallery_layout;

                    MaterialCardView galleryLayout = (MaterialCardView) Logger2.findChildViewById(root, R.id.gallery_layout);
                    if (galleryLayout != null) {

                        i = R.id.gallery_title;

                        // gallery_title, music_title and the two SquareLayouts are only checked
                        // for presence; the binding does not keep them.
                        if (((TextView) Logger2.findChildViewById(root, R.id.gallery_title)) != null) {

                            i = R.id.image_frame;

                            MaterialCardView imageFrame = (MaterialCardView) Logger2.findChildViewById(root, R.id.image_frame);
                            if (imageFrame != null) {

                                i = R.id.img_back;

                                ImageView imgBack = (ImageView) Logger2.findChildViewById(root, R.id.img_back);
                                if (imgBack != null) {

                                    i = R.id.music_layout;

                                    MaterialCardView musicLayout = (MaterialCardView) Logger2.findChildViewById(root, R.id.music_layout);
                                    if (musicLayout != null) {

                                        i = R.id.music_title;

                                        if (((TextView) Logger2.findChildViewById(root, R.id.music_title)) != null) {

                                            i = R.id.play_handler;

                                            ImageView playHandler = (ImageView) Logger2.findChildViewById(root, R.id.play_handler);
                                            if (playHandler != null) {

                                                i = R.id.selected_gallery_container;

                                                if (((SquareLayout) Logger2.findChildViewById(root, R.id.selected_gallery_container)) != null) {

                                                    i = R.id.selected_image;

                                                    ImageView selectedImage = (ImageView) Logger2.findChildViewById(root, R.id.selected_image);
                                                    if (selectedImage != null) {

                                                        i = R.id.selected_music;

                                                        ImageView selectedMusic = (ImageView) Logger2.findChildViewById(root, R.id.selected_music);
                                                        if (selectedMusic != null) {

                                                            i = R.id.selected_music_container;

                                                            if (((SquareLayout) Logger2.findChildViewById(root, R.id.selected_music_container)) != null) {

                                                                i = R.id.selected_video;

                                                                ImageView selectedVideo = (ImageView) Logger2.findChildViewById(root, R.id.selected_video);
                                                                if (selectedVideo != null) {

                                                                    i = R.id.video_view;

                                                                    PlayerView videoView = (PlayerView) Logger2.findChildViewById(root, R.id.video_view);
                                                                    if (videoView != null) {
                                                                        // The binding is built only when every lookup
                                                                        // succeeds, and the return skips the exception
                                                                        // below.
                                                                        this.binding = new PlayerControlsBinding((ConstraintLayout) root, applyButton, centerGuide, container, galleryLayout, imageFrame, imgBack, musicLayout, playHandler, selectedImage, selectedMusic, selectedVideo, videoView);


                                                                        Logger2.log("fromJson " + new Gson().toJson(getAnimationModel()));
                                                                        MyApplication.instance2.logContentSelect(getLocalClassName());
                                                                        return;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));

    }


    @Override
    public final void onPostCreate(Bundle bundle) {
        String stringExtra;
        super.onPostCreate(bundle);
        setContentView(getBinding().root);
        new ViewModelProvider(this).get(DatabaseViewModel.class);
        this.filterViewModel = new ViewModelProvider(this).get(VideoCollectionViewModel.class);
        if (getIntent().hasExtra("thumb_image")) {
            stringExtra = getIntent().getStringExtra("thumb_image");
            Glide.with(this).load(stringExtra).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside().into(getBinding().playButton);
        }
        File file = new File(getCacheDir().getAbsolutePath(), "watermark_path.png");
        // Make sure a watermark file exists and its path is saved
        watermark: {
            if (MyApplication.instance2.getPreferenceString("watermark_path") != null) {
                String savedWatermark = MyApplication.instance2.getPreferenceString("watermark_path");
                Preconditions.checkNotNullExpressionValue(savedWatermark, "getInstance().getPrefere\u2026eString(\"watermark_path\")");
                if (savedWatermark.length() != 0 && file.exists()) {
                    break watermark;
                }
            }
            if (!file.exists()) {
                Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.watermark), file);
            }
            MyApplication.instance2.putPrefString("watermark_path", file.getAbsolutePath());
        }
        ((MaterialCardView) getBinding().colorSliderB).setOnClickListener(new VideoProcessClickListener(this, 0));
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        if (this.filterViewModel == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        this.filterViewModel = viewModelProvider.get(VideoCollectionViewModel.class);
        // Without a "path" extra, the image is expected at path1.png in the cache.
        this.imagePath = getIntent() != null && getIntent().hasExtra("path") ? getIntent().getStringExtra("path")
                : new File(getCacheDir(), "path1.png").getAbsolutePath();
        String outputPath = new File(getCacheDir(), "output.mp4").getAbsolutePath();
        Preconditions.checkNotNullExpressionValue(outputPath, "File(cacheDir,\"output.mp4\").absolutePath");
        this.videoPath = outputPath;
        // Storing the output path under "video_path" lets replaceTokens fill that token in the
        // command.
        MyApplication.instance2.putPrefString("video_path", getVideoPath());
        this.watermarkCommand = getAnimationModel().getCommandWm();
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView((PlayerView) getBinding().playerView);
        getBinding().posterImage.setOnClickListener(new VideoProcessClickListener(this, 1));
        ((MaterialCardView) getBinding().headerGroup).setOnClickListener(new app.imagecustom.ClickHandler(this, 10));
        ((MaterialCardView) getBinding().timelinePanel).setOnClickListener(new MultiClickListener(this, 16));
        ((MaterialCardView) getBinding().contentContainer).setOnClickListener(new ViewClickListener(this, 10));
        getBinding().coverArt.setOnClickListener(new ClickHandler(this, 12));
        ((PlayerView) getBinding().playerView).getVideoSurfaceView().setOnClickListener(new SecondaryClickListener(this, 9));
        showProcessingDialog();
    }


    /**
     * Pauses the preview, shows the input image, and runs cmd asynchronously, keeping the id for
     * cancelFfmpegTask. enableStatisticsCallback keeps one global callback, so this one replaces
     * the callback set by buildAndRunCommand.
     */
    public final void startRendering(String cmd) {
        pausePlayback();
        Glide.with(this).load(this.imagePath).diskCacheStrategy(DiskCacheStrategy.ALL).centerInside()
                .into(getBinding().nextButton);
        Logger2.log("startVideoRendering cmd: ".concat(cmd));
        // ffmpeg's time in the output, in percent of videoDuration, goes to the running task.
        Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> {
            // Math.max prevents division by zero. For example, with videoDuration 2000, an output
            // time of 1000 reports 50.
            if (runningTask != null) runningTask.onProgress(statistics.getTime() * 100 / Math.max(videoDuration, 1));
        }));
        // The render's return code goes to the running task; success means the video is
        // prepared (onVideoPrepared), and music may follow.
        this.ffmpegExecutionId = FFmpeg.executeAsync(cmd, new SingleImageCommandCallback(this));
    }

    /**
     * The field is set by onCreate and replaced by onDetailSelected. Reading it before onCreate
     * makes the Preconditions call report an uninitialized property.
     */
    public final AnimationModel getAnimationModel() {
        AnimationModel animationModel2 = this.animationModel;
        if (animationModel2 != null) {
            return animationModel2;
        }
        Preconditions.throwUninitializedPropertyAccessException("animationModel");
        throw null;
    }

    public final PlayerControlsBinding getBinding() {
        PlayerControlsBinding binding2 = this.binding;
        if (binding2 != null) {
            return binding2;
        }
        Preconditions.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final String getVideoPath() {
        String str = this.videoPath;
        if (str != null) {
            return str;
        }
        Preconditions.throwUninitializedPropertyAccessException("videoPath");
        throw null;
    }

    public final void pausePlayback() {
        // 0 is View.VISIBLE. The cover is shown even when no player exists, and the player is
        // paused only if it is actually playing.
        if (getBinding().coverArt.getVisibility() != 0) {
            getBinding().coverArt.setVisibility(0);
        }
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            if (currentPlayer != null && currentPlayer.isPlaying()) {
                ExoPlayer playingPlayer = this.player;
                if (playingPlayer != null) {
                    playingPlayer.setPlayWhenReady(false);
                }
            }
        }
    }

    /**
     * Clears skipResume and hides the cover (8 is View.GONE). It resumes an existing player, or
     * rebuilds one from videoUri when the player was released.
     */
    public final void resumePlayback() {
        this.skipResume = false;
        if (getBinding().coverArt.getVisibility() == 0) {
            getBinding().coverArt.setVisibility(8);
        }
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            if (currentPlayer != null && !currentPlayer.isPlaying()) {
                ExoPlayer pausedPlayer = this.player;
                if (pausedPlayer != null) {
                    pausedPlayer.setPlayWhenReady(true);
                }
            }
            return;
        }
        String str = this.videoUri;
        if (str != null) {
            setVideoSource(str);
        }
    }

    @Override
    public final void onBackPressed() {
        String str = "Cancel Running task before exit";
        // Back is blocked while a job runs. Otherwise it pops a fragment first, and only with an
        // empty back stack does it leave the activity.
        if (this.runningTask != null) {
            Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
        } else if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Stops every background job on the way out: the player, the ffmpeg execution, and any
        // active download. runningTask is cleared so that later callbacks find no target.
        super.onDestroy();
        releasePlayer();
        cancelFfmpegTask();
        if (this.downloadTask != null) {
            this.downloadTask.cancel();
        }
        this.runningTask = null;
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onPlayerError(PlaybackException exoPlaybackException) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3 is Player.STATE_READY, and 4 is View.INVISIBLE. The cover hides only while playing and
        // ready, and shows again whenever playWhenReady is false; buffering while playWhenReady is
        // true leaves it unchanged.
        if (!playWhenReady || playbackState != 3) {
            if (!playWhenReady && getBinding().coverArt.getVisibility() != 0) {
                getBinding().coverArt.setVisibility(0);
            }
        } else if (getBinding().coverArt.getVisibility() == 0) {
            getBinding().coverArt.setVisibility(4);
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // skipResume lets other code stop onResume from restarting playback; resumePlayback and
        // setVideoSource clear it.
        if (!this.skipResume) {
            resumePlayback();
        }
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }
}
