/*
 * Turns an animation template and the user's chosen images into a video, previewed in a looping
 * ExoPlayer. The template is an AnimationModel from the json extra or a built-in default, and it
 * carries an ffmpeg command with placeholder keys. processAssets fits the saved images to its
 * slots, downloads each asset into the cache in turn, and stores every file path in preferences
 * under the asset's key. buildFfmpegCommand swaps keys and pathN tokens for real paths, FFmpeg
 * runs asynchronously, and onVideoCommandResult hands the return code to whatever handler
 * runningTask holds. Tapping a frame opens the editor or a single-image picker.
 */
package com.zalvovel.greetings.statusMaker.activities;


import adapters.FrameGalleryAdapter;

import app.ads2.AppOpenAdManager2;
import ads.manager.AdActivity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackAdapter;
import app.filter.callbacks.ActivityDismissClearer;
import app.filter.callbacks.MultiImageClickListener;
import app.filter.callbacks.MultiImageVideoHandler;
import app.filter.callbacks.ProgressUpdateListener;
import app.filter.callbacks.VideoProcessCallback;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;

import binding.PlayerScreenBinding;
import binding.VideoProgressDialogBinding;



import com.arthenica.mobileffmpeg.Config;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel;
import com.zalvovel.greetings.statusMaker.data.animations.Asset;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import com.zalvovel.greetings.widget.SquareLayout;








import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;














import viewmodels.VideoCollectionViewModel;

import app.clicks3.ClickHandler;
import app.clicks.SecondaryClickListener;
import app.clicks.MultiClickListener;
import viewmodels.ExerciseListViewModel;
import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import app.adapters.ActionClickListener;
import app.callback.TaskCallback;
import app.callbacks.CallbackHandler;
import app.filter.callbacks.DismissAndCancelListener;
import app.filter.callbacks.ExitDialogClickListener3;
import app.filter.callbacks.MultiImageResultHandler;
import app.filter.callbacks.MusicPreparedCallback;
import app.imagecustom.DownloadProgressListener2;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Util;
import imageloader.ImageLoaderEngine;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import processing.CommandCallback;
import logging.Logger2;

public final class MultiImageFilterActivity extends AdActivity implements VideoPreviewListFragment.VideoDetailListener, Player.Listener, FrameGalleryAdapter.FrameActionListener {
    public static final int DEFAULT_POSITION = 0;
    public String lastPath;
    public ExoPlayer player;
    public String videoPath;
    public String musicPath;
    /**
     * Index of the asset now being downloaded. processAssets resets it to 0, and each completed
     * download moves it on by one until it reaches the asset count.
     */
    public int currentAssetIndex;
    /**
     * Execution id returned by FFmpeg.executeAsync and used by cancelFfmpegTask. It is null before
     * any command starts and after a cancel.
     */
    public Long ffmpegTaskId;
    public FrameGalleryAdapter adapter;
    /**
     * The current asset download request. Each step of the download chain replaces it, and
     * onDestroy cancels whichever one is held.
     */
    public DownloadRequest downloader;
    /**
     * Handler for the result of the running ffmpeg command. While it is non-null, onBackPressed
     * refuses to leave; onDestroy sets it back to null.
     */
    public CommandCallback runningTask;
    public VideoCollectionViewModel viewModel;
    public PlayerScreenBinding binding;
    public AnimationModel animationModel;
    public ExerciseListViewModel previewViewModel;
    /**
     * Last video given to setupPlayer. resumePlayer rebuilds the player from it, and a cancelled
     * single-image pick replays it.
     */
    public String videoUri;
    /**
     * Set before the editor is launched so onResume does not restart playback on return.
     * setupPlayer and resumePlayer clear it.
     */
    public boolean isResultPending;
    /**
     * Held in milliseconds. processAssets sets it from the model's seconds times 1000, and the
     * progress listeners receive it divided back to whole seconds.
     */
    public int videoDuration = 1000;
    /**
     * Gallery slot last tapped, or -1 when none. onImageResult ignores a picked image unless this
     * index falls inside mSelected.
     */
    public int selectedIndex = -1;
    public String category = "";
    /**
     * The model's watermarked command with its placeholders intact. buildFfmpegCommand returns a
     * filled copy and leaves this string as it was.
     */
    public String commandTemplate = "";
    /**
     * Duration in milliseconds read from the music file's metadata. It keeps its last value,
     * initially 1, when the file can't be read, so the video length then wins in
     * processMusicTrack.
     */
    public int musicDuration = 1;
    /**
     * One image path per image slot of the template, in slot order. Entry N-1 replaces the token
     * pathN in the command.
     */
    public ArrayList<String> mSelected = new ArrayList<>();
    /**
     * Launchers are registered as field initializers, so they exist before the activity starts, as
     * registerForActivityResult requires. This one receives the multi-image picker opened by
     * openImagePicker.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 8));
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 13));
    /**
     * Receives the result of ImageEditingActivity, which onGallerySelected launches when a ratio
     * is found.
     */
    public final ActivityResultLauncher<Intent> editorLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiImageResultHandler(this));
    /**
     * Receives the single-image picker that onGallerySelected opens when no ratio is found; its
     * result goes to onImageResult.
     */
    public final ActivityResultLauncher<Intent> gifPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImageResult(this, result));

    public static void onImageResult(MultiImageFilterActivity activity, ActivityResult result) {
        // -1 is Activity.RESULT_OK. Any other code, a cancel included, shows a toast and restarts
        // the preview from videoUri.
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent data = result.getData();
            Uri uri;
            // API 33 brought the typed getParcelableExtra; older releases use the untyped form
            // with a cast.
            if (sdkInt >= 33) {
                // A result without data leaves uri null, so nothing is saved.
                if (data == null) {
                    uri = null;
                } else {
                    uri = data.getParcelableExtra("intent_path", Uri.class);
                }
            } else if (data == null) {
                uri = null;
            } else {
                uri = (Uri) data.getParcelableExtra("intent_path");
            }
            if (uri != null) {
                int index = activity.selectedIndex;
                // Only an existing slot is replaced. With selectedIndex at -1, or past the end of
                // mSelected, the picked image is dropped and no save task runs.
                if (index >= 0 && index < activity.mSelected.size()) {
                    new MultiImageSaveTask(activity, uri).run();
                }
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
            // If no video has been made yet, videoUri is null and setupPlayer only dims and
            // disables primaryCard.
            activity.setupPlayer(activity.videoUri);
        }
    }

    @Override
    public final void onGallerySelected(int position) {
        selectedIndex = position;
        float ratio;
        // The tapped image's aspect ratio comes from its scale filter in the command
        findRatio: {
            try {
                // Takes the text between -filter_complex and -map, or the whole template when a
                // marker is absent, and splits it into filter chains on semicolons.
                List parts = StringsKt.split(StringsKt.substringBefore(StringsKt.substringAfter(commandTemplate, "-filter_complex", commandTemplate), "-map", StringsKt.substringAfter(commandTemplate, "-filter_complex", commandTemplate)), new String[]{";"}, false, 0);
                int lastPart = parts.size() - 1;
                if (lastPart >= 0) {
                    int partIndex = 0;
                    int scaleIndex = 0;
                    while (true) {
                        // Each chain is cut to the text after scale= and before
                        // :force_original_aspect_ratio=. A chain lacking a marker keeps that side
                        // whole.
                        String afterScale = StringsKt.substringAfter((String) parts.get(partIndex), "scale=", (String) parts.get(partIndex));
                        String scale = StringsKt.substringBefore(afterScale, ":force_original_aspect_ratio=", afterScale);
                        // Only a remainder with exactly one colon counts as a scale. scaleIndex
                        // counts these, so the Nth such chain, counting from 0, belongs to gallery
                        // position N.
                        if (scale.contains(":") && StringsKt.split(scale, new String[]{":"}, false, 0).size() == 2) {
                            if (position == scaleIndex) {
                                List dimensions = StringsKt.split(scale, new String[]{":"}, false, 0);
                                // Width over height, rounded to two places. For example, 720:1280
                                // gives 0.5625, times 100 is 56.25, which rounds to 56, giving
                                // 0.56. A side that is not a plain number throws, and the catch
                                // leaves ratio at -1.
                                ratio = (float) (MathKt.roundToInt(Float.parseFloat((String) dimensions.get(0))
                                        / Float.parseFloat((String) dimensions.get(1)) * 100.0) / 100.0);
                                // Leaves the labelled block with ratio set, skipping the -1
                                // default below.
                                break findRatio;
                            }
                            scaleIndex++;
                        }
                        if (partIndex == lastPart) {
                            break;
                        }
                        partIndex++;
                    }
                }
            } catch (Exception e) {
                Log.e("MultiImageFilterActivity", "e:", e);
            }
            // Reached when no scale matched the position, the chains ran out, or parsing threw.
            ratio = -1.0F;
        }
        // The ratio is truncated before comparing, so any value from 0 up to below 1 (0.56 becomes
        // 0) still opens the editor. Only a value truncating to -1 falls through to the picker.
        if ((int) ratio != -1) {
            Intent intent = new Intent(this, ImageEditingActivity.class);
            intent.putExtra("ratio", ratio);
            intent.putExtra("position", position);
            // The saved path is passed only when the application's saved list has an entry for
            // this slot.
            if (MyApplication.instance.getSavedList().getList().size() > position) {
                intent.putExtra("path", (String) MyApplication.instance.getSavedList().getList().get(position));
                Log.d("MultiImageFilterActivity", "path :" + (String) MyApplication.instance2.getSavedList().getList().get(position));
            }
            // Set before launching so the onResume that runs on return leaves the player paused.
            isResultPending = true;
            editorLauncher.launch(intent);
        } else {
            // When verifyMediaImagesPermissions returns false, neither the editor nor the picker
            // opens.
            Boolean granted = Utils.verifyMediaImagesPermissions(this);
            if (granted) {
                pausePlayer();
                ImagePickerBuilder pickerBuilder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
                // Limited to one image because the result replaces only the single slot at
                // selectedIndex.
                pickerBuilder.setMaxSelection(1);
                pickerBuilder.setSelectedImages(CollectionsKt.arrayListOf(MimeType.GIF));
                pickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                pickerBuilder.setColumnCount(Color.parseColor("#000000"));
                pickerBuilder.setDefaultSpans();
                pickerBuilder.enableCamera();
                pickerBuilder.disableFolderView();
                pickerBuilder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
                pickerBuilder.setAllImagesTitle();
                ImagePickerConfig.allImagesTitle = "Select Images";
                pickerBuilder.setMaxReachedMessage();
                pickerBuilder.setEmptyMessage();
                pickerBuilder.launch(gifPickerLauncher);
            }
        }
    }

    public final void cancelFfmpegTask() {
        Long taskId = ffmpegTaskId;
        if (taskId != null) {
            long id = taskId;
            // Cancels by the id executeAsync returned. Clearing the field afterwards makes a
            // second call do nothing.
            Config.nativeFFmpegCancel(id);
            ffmpegTaskId = null;
        }
    }

    public final void processAssets() {
        // The download chain starts again from the first asset each time a template is applied.
        currentAssetIndex = 0;
        commandTemplate = getAnimationModel().getCommandWm();
        // The model gives seconds; the field holds milliseconds.
        videoDuration = getAnimationModel().getInitialVideoDur() * 1000;
        // Fits the saved images to the template's slot count. For example, two saved images [a, b]
        // and an image count of 3 give [a, b, a].
        mSelected = buildSelectedList(getAnimationModel().getImageCount(), MyApplication.instance.getSavedList().getList());
        // Saves only when padding made the list longer, as ImageFrameFilterActivity does.
        if (mSelected.size() > MyApplication.instance.getSavedList().getList().size()) {
            MyApplication.instance.saveList(mSelected);
        }
        // The gallery shows the padded list, so each slot of the template has a frame to tap.
        getAdapter().setFrames(mSelected);
        // With nothing to download, the command runs at once using the paths already saved in
        // preferences.
        if (getAnimationModel().getAssets().isEmpty()) {
            runVideoCommand();
            return;
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout dialogRoot = (ConstraintLayout) dialogBinding.progressLayout;
        dialogBuilder.setView(dialogRoot);
        AlertDialog dialog = dialogBuilder.create();
        ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new ExitDialogClickListener3(dialog, this.downloader, 0));
        dialog.setOnDismissListener(new DismissAndCancelListener(this, this.downloader, 0));
        // Neither the back key nor an outside touch closes this dialog; only the root card's click
        // listener and code paths can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) dialogBinding.progressBar).setProgress(0);
        // Shows the asset total first, then the 1-based number of the current asset, so three
        // assets begin with 3/1.
        String title = "Please wait while we are processing... " + getAnimationModel().getAssets().size() + "/" + (currentAssetIndex + 1);
        dialogBinding.exitMessage.setText(title);
        String percentage = String.format("%d", 0) + "%";
        dialogBinding.progressText.setText(percentage);
        // Held in a Ref so the anonymous listener below can repoint it at each next asset's file.
        Ref.ObjectRef<File> assetFile = new Ref.ObjectRef<>();
        // Named by assetFileName, the same name handed to PRDownloader, so the path saved on
        // completion matches the file on disk.
        assetFile.element = new File(getCacheDir().getAbsolutePath(), assetFileName((Asset) getAnimationModel().getAssets().get(currentAssetIndex)));
        String url = ((Asset) getAnimationModel().getAssets().get(currentAssetIndex)).getUrl();
        String absolutePath = getCacheDir().getAbsolutePath();
        String name = assetFileName((Asset) getAnimationModel().getAssets().get(currentAssetIndex));
        // Downloads into the cache directory. The request is kept in downloader so onDestroy can
        // cancel it.
        DownloadRequest task = PRDownloader.download(url, absolutePath, name).build();
        downloader = task;
        task.setOnStartOrResumeListener(new TaskCallback(11));
        task.setOnPauseListener(new TaskCallback(13));
        task.setOnCancelListener(new MultiImageResultHandler(this));
        task.setOnProgressListener(new DownloadProgressListener2(dialogBinding, 0));
        // Downloads the assets one after another, then runs the ffmpeg command
        task.start(new OnDownloadListener() {
            @Override
            public final void onDownloadComplete() {
                MyApplication app = MyApplication.instance;
                MultiImageFilterActivity activity = MultiImageFilterActivity.this;
                // Stores the downloaded path under the asset's path key. buildFfmpegCommand later
                // swaps that key in the command for this path in quotes.
                String path = ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath();
                Ref.ObjectRef<File> file = assetFile;
                app.putPrefString(path, file.element.getAbsolutePath());
                Logger2.info("downloaded key :" + ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath()
                        + " savedPath :\"" + file.element.getAbsolutePath() + "\"");
                // The asset keyed music also becomes musicPath for the later audio pass.
                if ("music".equals(((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath())) {
                    activity.musicPath = file.element.getAbsolutePath();
                }
                VideoProgressDialogBinding progressBinding = dialogBinding;
                ((ProgressBar) progressBinding.progressBar).setProgress(0);
                String zeroPercent = String.format("%d", 0) + "%";
                TextView percentageView = progressBinding.progressText;
                percentageView.setText(zeroPercent);
                // Moves on to the next asset. The same listener serves every request, so the chain
                // ends only when the index reaches the asset count or a download fails.
                int nextIndex = ++activity.currentAssetIndex;
                int size = activity.getAnimationModel().getAssets().size();
                TextView titleView = progressBinding.exitMessage;
                if (nextIndex < size) {
                    file.element = new File(activity.getCacheDir().getAbsolutePath(),
                            activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)));
                    String nextUrl = ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getUrl();
                    String nextDirectory = activity.getCacheDir().getAbsolutePath();
                    String nextName = activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex));
                    // Replaces downloader so onDestroy cancels the request now running rather than
                    // the finished one.
                    activity.downloader = PRDownloader.download(nextUrl, nextDirectory, nextName).build();
                    titleView.setText("Please wait while we are processing... " + activity.getAnimationModel().getAssets().size() + "/"
                            + (activity.currentAssetIndex + 1));
                    DownloadRequest nextTask = activity.downloader;
                    if (nextTask != null) {
                        nextTask.setOnCancelListener(new MultiImageResultHandler(activity));
                        nextTask.setOnProgressListener(new DownloadProgressListener2(progressBinding, 0));
                        // Passing this same listener makes the next completion run this method
                        // again.
                        nextTask.start(this);
                    }
                } else {
                    // Every asset is now on disk, so the command can be filled in and started.
                    String command = activity.buildFfmpegCommand(activity.commandTemplate);
                    Logger2.info("showVideoProgressDialog cmd:".concat(command));
                    AlertDialog progressDialog = dialog;
                    ((MaterialCardView) progressBinding.rootLayout).setOnClickListener(new ActionClickListener(6, progressDialog, activity));
                    progressDialog.setOnDismissListener(new ActivityDismissClearer(activity, 0));
                    ((ProgressBar) progressBinding.progressBar).setProgress(0);
                    titleView.setText("Please wait while we are processing...");
                    String formatted = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
                    percentageView.setText(formatted.concat("%"));
                    // Here runningTask is a MusicPreparedCallback, where runVideoCommand uses a
                    // VideoProcessCallback. Either receives the return code through
                    // onVideoCommandResult.
                    activity.runningTask = new MusicPreparedCallback(progressDialog, progressBinding, activity);
                    activity.pausePlayer();
                    // Progress is measured against the video length in seconds; a videoDuration of
                    // 15000 gives 15.
                    Config.enableStatisticsCallback(new ProgressUpdateListener(activity.videoDuration / 1000, 0, activity));
                    // The execution id is kept so cancelFfmpegTask can stop this command.
                    activity.ffmpegTaskId = FFmpeg.executeAsync(command, (executionId, returnCode) -> activity.onVideoCommandResult(returnCode));
                }
            }

            @Override
            public final void onError(Error error) {
                Log.d("MultiImageFilterActivity", " " + error.getServerErrorMessage());
                // A failed download dismisses the dialog and ends the chain. Later assets are not
                // fetched and no command runs.
                dialog.dismiss();
                Toast.makeText(MultiImageFilterActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String assetFileName(Asset asset) {
        String name = asset.getName();
        File base = getCacheDir();
        try {
            // Appending the separator stops a sibling folder whose name merely starts with the
            // cache folder's name from passing the prefix test.
            String basePath = base.getCanonicalPath() + File.separator;
            // A name that resolves inside the cache directory, subfolders included, is kept as it
            // is.
            if (new File(base, name).getCanonicalPath().startsWith(basePath)) {
                return name;
            }
        } catch (IOException e) {
            Log.e("MultiImageFilterActivity", "e:", e);
        }
        // Otherwise, or when canonical resolution throws, only the last path segment is used, so
        // ../x.png becomes x.png.
        return new File(name).getName();
    }

    public final ArrayList<String> buildSelectedList(int count, ArrayList<String> myList) {
        // Fallback image for an empty list. It is written once from the splash drawable and reused
        // on later calls.
        File placeholder = new File(getCacheDir(), "path1.png");
        int lastItem = myList.size() - 1;
        int afterIndex = 0;
        // Logs each incoming entry; this loop changes nothing.
        if (lastItem >= 0) {
            int beforeIndex = 0;
            while (true) {
                Log.d("MultiImageFilterActivity", "index :" + beforeIndex + ", item before :" + myList.get(beforeIndex));
                if (beforeIndex == lastItem) {
                    break;
                }
                beforeIndex++;
            }
        }
        // Three cases are handled. A non-empty list goes to the length check. An empty list gets
        // the placeholder path, and the drawable is saved first only if the file is missing.
        if (myList.size() != 0 || !placeholder.exists()) {
            if (myList.size() != 0) {
                if (myList.size() > count) {
                    // A longer list is cut to its first count entries and returned as a new list,
                    // so five images with a count of 3 keep the first three.
                    return new ArrayList<>(myList.subList(0, count));
                }
            } else {
                Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash), placeholder);
                // This adds to the list passed in, so myList is no longer empty when the repeat
                // loop below takes a modulo of its size.
                myList.add(placeholder.getAbsolutePath());
            }
        } else {
            myList.add(placeholder.getAbsolutePath());
        }
        // Repeats the available images until the template's count is filled
        ArrayList<String> list = new ArrayList<>();
        int lastSlot = count - 1;
        if (lastSlot >= 0) {
            int slot = 0;
            while (true) {
                // Cycles through the images by modulo. With [a, b] and a count of 5, the result is
                // a, b, a, b, a. A count of 0 or less yields an empty list.
                list.add(myList.get(slot % myList.size()));
                if (slot == lastSlot) {
                    break;
                }
                slot++;
            }
        }
        int lastResult = list.size() - 1;
        if (lastResult >= 0) {
            // Logs the result and returns from inside the loop once the last entry is reached.
            while (true) {
                Log.d("MultiImageFilterActivity", "index :" + afterIndex + ", item after :" + list.get(afterIndex));
                if (afterIndex == lastResult) {
                    return list;
                }
                afterIndex++;
            }
        }
        return list;
    }

    @Override
    public final void onDetailSelected(VideoPreviewItemDetail item) {
        // Closes the preview list fragment if one is on the back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        Glide.with(this).load(item.getThumb_image()).into(getBinding().iconThree);
        Logger2.info("thumb_image:" + item.getThumb_image());
        // The chosen item's JSON replaces the whole animation model, and processAssets restarts
        // the downloads and the render for it.
        Object model = new Gson().fromJson(item.getJson(), AnimationModel.class);
        animationModel = (AnimationModel) model;
        processAssets();
    }

    public final void openImagePicker() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            pausePlayer();
            ImagePickerBuilder pickerBuilder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
            // Allows as many images as the template has slots; the result goes to
            // imagePickerLauncher.
            pickerBuilder.setMaxSelection(getAnimationModel().getImageCount());
            pickerBuilder.setSingleSelection();
            pickerBuilder.setSelectedImages(CollectionsKt.arrayListOf(MimeType.GIF));
            pickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            pickerBuilder.setColumnCount(Color.parseColor("#000000"));
            pickerBuilder.setDefaultSpans();
            pickerBuilder.enableCamera();
            pickerBuilder.disableFolderView();
            pickerBuilder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            pickerBuilder.setAllImagesTitle();
            ImagePickerConfig.allImagesTitle = "Select Images";
            pickerBuilder.setMaxReachedMessage();
            pickerBuilder.setEmptyMessage();
            pickerBuilder.launch(imagePickerLauncher);
        }
    }

    public final String buildFfmpegCommand(String command) {
        // Each asset key in the command becomes the path saved under it when that asset was
        // downloaded. The quotes keep a path with spaces as one argument.
        for (Asset asset : getAnimationModel().getAssets()) {
            String savedPath = MyApplication.instance.getPreferenceString(asset.getPath());
            Logger2.info("key :" + asset.getPath() + " savedPath :\"" + savedPath + "\"");
            command = StringsKt.replace(command, asset.getPath(), "\"" + savedPath + "\"", false);
        }
        String watermarkPath = MyApplication.instance.getPreferenceString("watermark_path");
        // watermark_path and video_path are the values onPostCreate stored in preferences; they
        // are inserted without quotes.
        String withWatermark = StringsKt.replace(command, "watermark_path", watermarkPath, false);
        String savedVideoPath = MyApplication.instance.getPreferenceString("video_path");
        String result = StringsKt.replace(withWatermark, "video_path", savedVideoPath, false);
        if (getAnimationModel().getImageCount() == 0) {
            // A zero image count is raised to 1 on the model itself, so later reads also see 1.
            getAnimationModel().setImageCount(1);
        }
        Logger2.info("imageCount:" + getAnimationModel().getImageCount() + ",size:" + mSelected.size());
        // Tokens are numbered from 1 while mSelected is indexed from 0.
        int last = mSelected.size() - 1;
        if (last >= 0) {
            int count = 0;
            while (true) {
                int next = count + 1;
                String token = "path" + next;
                // The lookahead stops path1 from matching the start of path10. quoteReplacement
                // keeps a dollar sign or backslash in a file path literal. Tokens numbered beyond
                // mSelected's size stay in the command.
                result = result.replaceAll(token + "(?!\\d)", Matcher.quoteReplacement(mSelected.get(count)));
                if (count == last) {
                    return result;
                }
                count = next;
            }
        }
        // Reached only with an empty mSelected, which leaves every pathN token unfilled.
        return result;
    }

    public final void runVideoCommand() {
        // Filled from the current mSelected and the asset paths saved by earlier downloads, so
        // mSelected must be final before this call.
        String command = buildFfmpegCommand(commandTemplate);
        pausePlayer();
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout dialogRoot = (ConstraintLayout) dialogBinding.progressLayout;
        dialogBuilder.setView(dialogRoot);
        AlertDialog dialog = dialogBuilder.create();
        ((MaterialCardView) dialogBinding.rootLayout).setOnClickListener(new ActionClickListener(6, dialog, this));
        dialog.setOnDismissListener(new ActivityDismissClearer(this, 0));
        // Neither the back key nor an outside touch dismisses the dialog while the command runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) dialogBinding.progressBar).setProgress(0);
        String percentage = String.format("%d", 0) + "%";
        dialogBinding.progressText.setText(percentage);
        // Set before executeAsync so onVideoCommandResult has a handler when the return code
        // arrives.
        runningTask = new VideoProcessCallback(dialog, dialogBinding, this);
        pausePlayer();
        // The progress listener gets the expected length in whole seconds.
        Config.enableStatisticsCallback(new ProgressUpdateListener(videoDuration / 1000, 0, this));
        ffmpegTaskId = FFmpeg.executeAsync(command, (executionId, returnCode) -> onVideoCommandResult(returnCode));
    }

    /**
     * Routes the return code of the images-to-video command to runningTask: 0 means the video is
     * prepared (the music pass may follow), 255 a cancel by the user, anything else a failure.
     */
    public final void onVideoCommandResult(int returnCode) {
        CommandCallback callback = runningTask;
        if (returnCode == 0) {
            // A null runningTask, as after onDestroy, means the result is only logged.
            if (callback != null) {
                callback.onVideoPrepared();
            }
        } else if (returnCode == 255) {
            Log.d("MultiImageFilterActivity", "Async command execution cancelled by user.");
            if (callback != null) {
                callback.onStopped();
            }
        } else {
            Log.d("MultiImageFilterActivity", String.format("Async command execution failed with returnCode=%d.", returnCode));
            if (callback != null) {
                callback.onFailure(returnCode);
            }
        }
    }

    public final void releasePlayer() {
        if (player != null) {
            // Detaches the view first so it no longer holds the player about to be released.
            getBinding().playerView.setPlayer(null);
            ExoPlayer current = player;
            boolean playing;
            if (current != null) {
                // playWhenReady stands in for "playing"; stop runs only when it is set.
                playing = current.getPlayWhenReady();
            } else {
                playing = false;
            }
            if (playing) {
                ExoPlayer toStop = player;
                if (toStop != null) {
                    toStop.stop();
                }
            }
            ExoPlayer toRelease = player;
            if (toRelease != null) {
                toRelease.release();
            }
            // Cleared so that resumePlayer builds a fresh player from videoUri next time.
            player = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen as the application's current activity.
        MyApplication.instance.currentActivity = this;
        // Inflated without a parent; it becomes the content view only in onPostCreate.
        View view = getLayoutInflater().inflate(R.layout.activity_multi_image_preview_list, null, false);
        // viewId is updated before each lookup, so the exception at the end names the view that
        // was missing.
        int viewId = R.id.apply;
        MaterialCardView apply = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.apply);
        if (apply != null) {
            viewId = R.id.btn_more;
            AppCompatTextView btnMore = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.btn_more);
            if (btnMore != null) {
                viewId = R.id.center_guide;
                View centerGuide = ViewBindings.findChildViewById(view, R.id.center_guide);
                if (centerGuide != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    viewId = R.id.frame_selection_list;
                    RecyclerView frameSelectionList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.frame_selection_list);
                    if (frameSelectionList != null) {
                        viewId = R.id.frame_title;
                        // Some views are only checked for presence and are not handed to the
                        // binding.
                        if ((TextView) ViewBindings.findChildViewById(view, R.id.frame_title) != null) {
                            viewId = R.id.gallery_layout;
                            MaterialCardView galleryLayout = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.gallery_layout);
                            if (galleryLayout != null) {
                                viewId = R.id.gallery_title;
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.gallery_title) != null) {
                                    viewId = R.id.image_frame;
                                    MaterialCardView imageFrame = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.image_frame);
                                    if (imageFrame != null) {
                                        viewId = R.id.img_back;
                                        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, R.id.img_back);
                                        if (imgBack != null) {
                                            viewId = R.id.more_frames;
                                            if ((MaterialCardView) ViewBindings.findChildViewById(view, R.id.more_frames) != null) {
                                                viewId = R.id.music_layout;
                                                MaterialCardView musicLayout = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.music_layout);
                                                if (musicLayout != null) {
                                                    viewId = R.id.music_title;
                                                    TextView musicTitle = (TextView) ViewBindings.findChildViewById(view, R.id.music_title);
                                                    if (musicTitle != null) {
                                                        viewId = R.id.play_handler;
                                                        ImageView playHandler = (ImageView) ViewBindings.findChildViewById(view, R.id.play_handler);
                                                        if (playHandler != null) {
                                                            viewId = R.id.selected_gallery_container;
                                                            if ((SquareLayout) ViewBindings.findChildViewById(view, R.id.selected_gallery_container) != null) {
                                                                viewId = R.id.selected_image;
                                                                ImageView selectedImage = (ImageView) ViewBindings.findChildViewById(view, R.id.selected_image);
                                                                if (selectedImage != null) {
                                                                    viewId = R.id.selected_music;
                                                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.selected_music) != null) {
                                                                        viewId = R.id.selected_music_container;
                                                                        if ((SquareLayout) ViewBindings.findChildViewById(view, R.id.selected_music_container) != null) {
                                                                            viewId = R.id.video_view;
                                                                            PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(view, R.id.video_view);
                                                                            if (videoView != null) {
                                                                                // Every required view was found, so the binding is
                                                                                // built and the method returns before the throw.
                                                                                binding = new PlayerScreenBinding(layout, apply, btnMore, centerGuide,
                                                                                        frameSelectionList, galleryLayout, imageFrame, imgBack, musicLayout,
                                                                                        musicTitle, playHandler, selectedImage, videoView);
                                                                                // A separate ViewModel from the
                                                                                // VideoCollectionViewModel set up in onPostCreate.
                                                                                previewViewModel = new ViewModelProvider(this).get(ExerciseListViewModel.class);
                                                                                if (getIntent().hasExtra("preview_url")) {
                                                                                    getIntent().getStringExtra("preview_url");
                                                                                }
                                                                                // category keeps its empty default when the extra is
                                                                                // absent or null.
                                                                                if (getIntent().hasExtra("category")) {
                                                                                    String categoryExtra = getIntent().getStringExtra("category");
                                                                                    if (categoryExtra != null) {
                                                                                        category = categoryExtra;
                                                                                    }
                                                                                }
                                                                                Object model;
                                                                                // Without a json extra, a built-in template is
                                                                                // parsed; its command uses a single image token,
                                                                                // path1.
                                                                                if (getIntent().hasExtra("json")) {
                                                                                    model = new Gson().fromJson(getIntent().getStringExtra("json"), AnimationModel.class);
                                                                                } else {
                                                                                    model = new Gson().fromJson("{ \"assets\": [ { \"name\": \"gn_img (103)-min.jpg\", \"path\": \"input1\", \"url\": \"https://media.example/apps/GreetingWishesAllInOne/goodnight/images/gn_img (103)-min.jpg\" }, { \"name\": \"love_frame1.png\", \"path\": \"frame_overlay\", \"url\": \"https://media.example/apps/StatusMaker/Categories/frames/love/love_frame1.png\" }, { \"name\": \"music.mp3\", \"path\": \"music\", \"url\": \"https://media.example/apps/StatusMaker/Music/Templates/Bhojpuri/artist/Lal Ghaghara 1.mp3\" } ], \"commandNoWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=1:1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"commandWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=100:-1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"title\": \"Rotating image\" }", AnimationModel.class);
                                                                                }
                                                                                animationModel = (AnimationModel) model;
                                                                                Log.d("MultiImageFilterActivity", "fromJson " + new Gson().toJson(getAnimationModel()));
                                                                                MyApplication.instance.logContentSelect(getLocalClassName());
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
            }
        }
        // Reached only when a lookup returned null; the message names the missing view's resource.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().hasExtra("thumb_image")) {
            String thumbImage = getIntent().getStringExtra("thumb_image");
            Glide.with(this).load(thumbImage).into(getBinding().iconThree);
            Logger2.info("thumb_image" + thumbImage);
        }
        // Content is set here, after onCreate has built the binding.
        setContentView(getBinding().root);
        File watermarkFile = new File(getCacheDir().getAbsolutePath(), "watermark_path.png");
        // Repairs the watermark when the preference is empty or the file is gone. The file is
        // written from the drawable only if missing, and the preference is rewritten either way.
        if (MyApplication.instance.getPreferenceString("watermark_path") == null || MyApplication.instance.getPreferenceString("watermark_path").length() == 0 || !watermarkFile.exists()) {
            if (!watermarkFile.exists()) {
                Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.watermark), watermarkFile);
            }
            MyApplication.instance.putPrefString("watermark_path", watermarkFile.getAbsolutePath());
        }
        AppOpenAdManager2 adViewModel = AppOpenAdManager2.getInstance();
        viewModel = new ViewModelProvider(this).get(VideoCollectionViewModel.class);
        getBinding().primaryCard.setOnClickListener(new MultiImageClickListener(this, 0));
        // This activity is passed as the adapter's listener, so taps reach its listener methods.
        adapter = new FrameGalleryAdapter(this, this);
        getBinding().recyclerView.setAdapter(getAdapter());
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(VideoCollectionViewModel.class);
        // The render target lives in the cache. Storing it as video_path lets buildFfmpegCommand
        // place it in the command's output slot.
        videoPath = new File(getCacheDir(), "output.mp4").getAbsolutePath();
        MyApplication.instance.putPrefString("video_path", getVideoPath());
        new MediaController(this).setAnchorView(getBinding().playerView);
        getBinding().iconOne.setOnClickListener(new MultiClickListener(this, 14));
        ((MaterialCardView) getBinding().footerContainer).setOnClickListener(new MultiImageClickListener(this, 1));
        ((AppCompatTextView) getBinding().headerView).setOnClickListener(new ClickHandler(this, 10));
        getBinding().secondaryCard.setOnClickListener(new SecondaryClickListener(this, 7));
        getBinding().iconTwo.setOnClickListener(new app.clicks2.ActionClickListener(this, 7));
        getBinding().playerView.getVideoSurfaceView().setOnClickListener(new app.imagecustom.ClickHandler(this, 8));
        // Applies the template as soon as the screen is shown.
        processAssets();
    }

    public final void processMusicTrack(String videoPath, String musicPath) {
        try {
            Uri musicUri = Uri.parse(musicPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, musicUri);
                // 9 is MediaMetadataRetriever.METADATA_KEY_DURATION, a millisecond count given as
                // text.
                String duration = retriever.extractMetadata(9);
                if (duration != null) {
                    musicDuration = Integer.parseInt(duration);
                    Logger2.info("music path duration " + musicDuration);
                }
            } finally {
                // Released in finally so a failed read still frees the retriever.
                retriever.release();
            }
        } catch (Exception e) {
            // On failure, musicDuration keeps its previous value, which starts at 1.
            Logger2.info("unable to find music path duration ");
        }
        int video = videoDuration;
        int music = musicDuration;
        // The longer of the two, in whole seconds. A 15000 ms video with 30000 ms of music gives
        // 30.
        int outputDuration = (video <= music ? music : video) / 1000;
        Config.enableStatisticsCallback(new ProgressUpdateListener(outputDuration, 0, this));
        // Written next to output.mp4 so the music pass does not overwrite its own input.
        String newVideoPath = new File(getCacheDir(), "output_new.mp4").getAbsolutePath();
        String musicCmd = getAnimationModel().getMusicCmd();
        String command = null;
        String withVideo;
        // Each replacement is skipped once an earlier step is null, so a model without musicCmd
        // ends with a null command and the toast below.
        if (musicCmd != null) {
            // Replacement is case-sensitive, so videoPath does not touch the VideoPath inside
            // newVideoPath, which is filled separately.
            withVideo = StringsKt.replace(musicCmd, "videoPath", videoPath, false);
        } else {
            withVideo = null;
        }
        String withMusic;
        if (withVideo != null) {
            withMusic = StringsKt.replace(withVideo, "musicPath", musicPath, false);
        } else {
            withMusic = null;
        }
        String withOutput;
        if (withMusic != null) {
            withOutput = StringsKt.replace(withMusic, "newVideoPath", newVideoPath, false);
        } else {
            withOutput = null;
        }
        if (withOutput != null) {
            // outputDuration becomes the seconds computed above.
            command = StringsKt.replace(withOutput, "outputDuration", String.valueOf(outputDuration), false);
        }
        List<Asset> musicAssets = getAnimationModel().getMusicAssets();
        if (musicAssets != null) {
            List<Asset> assets = getAnimationModel().getMusicAssets();
            for (Asset asset : assets) {
                // Music asset keys are replaced only when present in the command, each with the
                // quoted path stored under that key in preferences.
                if (command != null && command.contains(asset.getPath())) {
                    String savedPath = MyApplication.instance.getPreferenceString(asset.getPath());
                    Logger2.info("key :" + asset.getPath() + " savedPath :\"" + savedPath + "\"");
                    command = StringsKt.replace(command, asset.getPath(), "\"" + savedPath + "\"", false);
                }
            }
        }
        Logger2.info("playingVideoCmd for music " + command);
        // A null or empty command falls through to the toast and nothing runs.
        if (command != null && command.length() != 0) {
            // The result goes to CallbackAdapter together with newVideoPath, the file this command
            // writes; the id is kept for cancelFfmpegTask.
            ffmpegTaskId = FFmpeg.executeAsync(command, new CallbackAdapter(3, this, newVideoPath));
            return;
        }
        Toast.makeText(this, "Unable to process", Toast.LENGTH_SHORT).show();
    }

    public final void setupPlayer(String videoUri) {
        // Clears the pending-result flag because playback is being set up again.
        isResultPending = false;
        // With no video, primaryCard is dimmed and disabled, and any existing player is left as it
        // is.
        if (videoUri == null) {
            getBinding().primaryCard.setAlpha(0.2F);
            getBinding().primaryCard.setEnabled(false);
            return;
        }
        this.videoUri = videoUri;
        if (player != null) {
            // Only one player exists at a time; the old one is released before a new one is built.
            releasePlayer();
        }
        // Hides the play icon because the new player is set to start on its own.
        if (getBinding().iconTwo.getVisibility() == View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.GONE);
        }
        getBinding().primaryCard.setAlpha(1.0F);
        getBinding().primaryCard.setEnabled(true);
        DefaultTrackSelector selector = new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory());
        player = new ExoPlayer.Builder(this).setTrackSelector(selector).build();
        Uri uri = Uri.parse(videoUri);
        // The HTTP factory serves remote URIs with the app name as user agent. DefaultDataSource
        // also reads local files and content URIs.
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)));
        MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSource.Factory(this, httpFactory)).createMediaSource(MediaItem.fromUri(uri));
        // Wrapped so the preview repeats without end.
        LoopingMediaSource wrappedSource = new LoopingMediaSource(mediaSource);
        ExoPlayer toPrepare = player;
        if (toPrepare != null) {
            toPrepare.setMediaSource(wrappedSource);
            toPrepare.prepare();
        }
        ExoPlayer toStart = player;
        if (toStart != null) {
            toStart.setPlayWhenReady(true);
        }
        ExoPlayer toListen = player;
        if (toListen != null) {
            // Registers this activity for state changes, which drive iconTwo's visibility in
            // onPlayerStateChanged.
            toListen.addListener(this);
        }
        getBinding().playerView.setPlayer(player);
        PlayerView playerView = getBinding().playerView;
        playerView.showController();
    }

    @Override
    public final void onMoreClicked() {
        openImagePicker();
    }

    public final FrameGalleryAdapter getAdapter() {
        return adapter;
    }

    public final AnimationModel getAnimationModel() {
        return animationModel;
    }

    public final PlayerScreenBinding getBinding() {
        return binding;
    }

    public final String getVideoPath() {
        return videoPath;
    }

    public final void pausePlayer() {
        // iconTwo is shown whenever this runs, even when no player exists.
        if (getBinding().iconTwo.getVisibility() != View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.VISIBLE);
        }
        ExoPlayer current = player;
        if (current != null) {
            // Only playWhenReady is turned off; the player keeps its position and media for
            // resumePlayer.
            boolean playing = current.getPlayWhenReady();
            if (playing) {
                ExoPlayer toPause = player;
                if (toPause != null) {
                    toPause.setPlayWhenReady(false);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Leaving is blocked while a command handler is set; runningTask must be cleared first.
        if (runningTask != null) {
            Toast.makeText(this, "Cancel Running task before exit", Toast.LENGTH_SHORT).show();
            return;
        }
        // An open fragment is closed before the activity itself.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Stops a running command and the current download.
        cancelFfmpegTask();
        if (downloader != null) {
            downloader.cancel();
        }
        // Dropping the handler means a late result arriving through onVideoCommandResult is only
        // logged.
        runningTask = null;
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        ImageView playIcon;
        int visibility;
        // 3 is Player.STATE_READY. The icon is hidden while ready and playing, and shown when play
        // is off. Each branch returns early when the icon already has the wanted state.
        if (playWhenReady && playbackState == 3) {
            if (getBinding().iconTwo.getVisibility() != View.VISIBLE) {
                return;
            }
            playIcon = getBinding().iconTwo;
            visibility = View.INVISIBLE;
        } else {
            // Buffering or ended with play still on changes nothing.
            if (playWhenReady || getBinding().iconTwo.getVisibility() == View.VISIBLE) {
                return;
            }
            playIcon = getBinding().iconTwo;
            visibility = View.VISIBLE;
        }
        playIcon.setVisibility(visibility);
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
        // Skipped while the editor's result is pending, so the preview stays paused until
        // setupPlayer or resumePlayer runs.
        if (!isResultPending) {
            resumePlayer();
        }
    }

    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    public final void resumePlayer() {
        // A direct resume also ends any wait for a result.
        isResultPending = false;
        if (getBinding().iconTwo.getVisibility() == View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.GONE);
        }
        ExoPlayer current = player;
        if (current != null) {
            // Play is switched on only if it is off, so a playing preview is untouched.
            if (current != null && !current.getPlayWhenReady()) {
                ExoPlayer toResume = player;
                if (toResume != null) {
                    toResume.setPlayWhenReady(true);
                }
            }
        } else {
            // With no player, as after releasePlayer, it is rebuilt from the last videoUri. Before
            // a first video exists, nothing happens.
            String uri = this.videoUri;
            if (uri != null) {
                setupPlayer(uri);
            }
        }
    }
}
