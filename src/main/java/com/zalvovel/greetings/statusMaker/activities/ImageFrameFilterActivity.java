/*
 * Builds a collage image from a template: the AnimationModel carries an FFmpeg command with
 * placeholders, a list of assets to download and an image-slot count. downloadAssetsAndProcess
 * fills imagePaths up to the slot count and downloads each asset in turn into the cache. After the
 * last download, replaceCommandPaths swaps placeholders for local paths and FFmpeg runs
 * asynchronously, with its id kept in ffmpegTaskId for cancelling. Tapping a slot either opens
 * ImageEditingActivity with that slot's aspect ratio or a one-image picker, whose result is
 * compressed and written back into imagePaths and MyApplication's saved list before the next
 * render. onCreate must set the model and binding before onPostCreate wires the views and starts
 * the first pass, because the getters throw on null.
 */
package com.zalvovel.greetings.statusMaker.activities;

import binding.CollectionItemBinding;
import binding.VideoProgressDialogBinding;

import ads.manager.AdActivity;
import ads.manager.AdManager;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ActionClickListener;
import app.callbacks.CursorConverter;
import app.callbacks.TaskCallback;
import app.filter.callbacks.CollageFrameProcessCallback;
import app.filter.callbacks.CollageFrameRetryCallback;
import app.filter.callbacks.ExitDialogClickListener;
import app.filter.callbacks.FrameFilterClickListener;
import app.filter.callbacks.FrameFilterDismissListener;
import app.filter.callbacks.FrameFilterResultCallbacks;
import app.filter.callbacks.ImageFrameClickListener;
import app.filter.callbacks.ImageSaveCallbacks;
import app.filter.callbacks.MusicDownloadCallbacks;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;
import app.viewmodel.DatabaseViewModel;
import viewmodels.ExerciseListViewModel;
import viewmodels.VideoCollectionViewModel;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.DismissDispatcher;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel;
import com.zalvovel.greetings.statusMaker.data.animations.Asset;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import com.zalvovel.greetings.widget.SquareLayout;

import runtime.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import logging.DebugLog;
import logging.Logger2;


import callbacks.FrameSelectionCallback;
import adapters.FrameGalleryAdapter;

import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.appcompat.app.AlertDialog;
import android.util.Log;
import androidx.viewbinding.ViewBindings;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import imageloader.ImageLoaderEngine;
import kotlin.jvm.internal.Ref;
import app.imagecustom.DismissAdListener;
import com.arthenica.mobileffmpeg.FFmpeg;
import processing.CommandCallback;
import com.downloader.OnDownloadListener;
import com.downloader.Error;

public final class ImageFrameFilterActivity extends AdActivity implements FrameSelectionCallback, FrameGalleryAdapter.FrameActionListener {
    public static final int DEFAULT_STATE = 0;
    public String category;
    /**
     * Set by RewardCallback; while true, replaceCommandPaths shrinks the watermark scale to 1:1 on
     * every later render.
     */
    public boolean rewardGranted;

    public String videoPath;
    public CommandCallback ffmpegCallback;
    /**
     * Execution id returned by FFmpeg.executeAsync for the current render; null when there is
     * nothing to cancel, and cleared again by cancelFfmpegTask.
     */
    public Long ffmpegTaskId;
    public AnimationModel animationModel;
    public VideoCollectionViewModel viewModel;
    public ExerciseListViewModel exerciseViewModel;
    /**
     * The template's initial duration, converted from seconds to milliseconds in
     * downloadAssetsAndProcess, so 3 becomes 3000.
     */
    public int videoDurationMs = 1000;
    /**
     * Index into the model's assets of the download under way; reset to 0 for each pass and
     * advanced in onDownloadComplete.
     */
    public int assetIndex = 0;
    /**
     * Frame slot the user last tapped; -1 until onGallerySelected runs, and read by ImageSaveTask
     * and ImageSaveCallback to name and store the replacement image.
     */
    public int selectedPosition = -1;
    public String previewUrl = "";
    /**
     * Last path shown in iconView, so a cancelled pick can show it again.
     */
    public String previewPath;
    /**
     * The template command with its placeholders still in it; it stays raw so each render
     * substitutes the current paths into a fresh copy.
     */
    public String commandWm = "";
    public CollectionItemBinding binding;

    public FrameGalleryAdapter adapter;
    public DownloadRequest assetDownloader;
    /**
     * One image path per frame slot, in slot order; slot n fills the placeholder "path" + (n + 1)
     * in the command.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * The render's progress as a whole percentage, in text; written by the statistics callback.
     */
    public String progressPercent = "0";

    /**
     * The launchers are registered as field initializers because AndroidX requires
     * registerForActivityResult to be called before the activity is started. This one receives the
     * multi-image pick from onMoreClicked.
     */
    public final ActivityResultLauncher<Intent> moreImagesPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FrameFilterResultCallbacks(this));

    /**
     * Receives the single-image pick from onGallerySelected and hands it to handleImageResult.
     */
    public final ActivityResultLauncher<Intent> galleryPickerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleImageResult(this, result));
    /**
     * Receives the result of the ImageEditingActivity that onGallerySelected launches.
     */
    public final ActivityResultLauncher<Intent> editImageLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ImageSaveCallbacks(this));

    /**
     * Static so the launcher lambda can pass the activity in. On success (result code -1,
     * RESULT_OK) the picked Uri is read from the "intent_path" extra, the progress dialog is
     * shown, and ImageSaveTask compresses the image into the selected slot. Any other result shows
     * a toast and restores previewPath.
     */
    public static void handleImageResult(ImageFrameFilterActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent data = result.getData();
            Uri uri;
            // API 33 and up use the typed getParcelableExtra overload; older levels use the
            // untyped one with a cast.
            if (sdkInt >= 33) {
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
            activity.showProgressIfNeeded();
            activity.progressDialog.setOnDismissListener(new DismissAdListener(2));
            // The save runs only for a non-null Uri and a selectedPosition inside imagePaths,
            // because ImageSaveCallback writes to that index; the progress dialog is shown either
            // way.
            if (uri != null) {
                int position = activity.selectedPosition;
                if (position >= 0 && position < activity.imagePaths.size()) {
                    new ImageSaveTask(activity, uri).run();
                }
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
            activity.showPreviewImage(activity.previewPath);
        }
    }

    /**
     * Decides how to refill the tapped slot. If the command yields an aspect ratio for it,
     * ImageEditingActivity opens with that ratio, the slot index and the slot's saved path.
     * Otherwise a one-image picker opens, provided media-image permission is granted.
     */
    @Override
    public final void onGallerySelected(int position) {
        selectedPosition = position;
        int i = 0;
        float ratio = -1.0F;
        try {
            // the aspect ratio of the position-th "scale=w:h" filter inside -filter_complex
            String filterPart = StringsKt.substringAfter(commandWm, "-filter_complex", commandWm);
            List commands = StringsKt.split(StringsKt.substringBefore(filterPart, "-map", filterPart), new String[]{";"}, false, 0);
            int r = 0;
            if (0 <= commands.size() - 1) {
                while (true) {
                    String scalePart = StringsKt.substringAfter((String) commands.get(r), "scale=", (String) commands.get(r));
                    String xx = StringsKt.substringBefore(scalePart, ":force_original_aspect_ratio=", scalePart);
                    if (xx.contains(":") && StringsKt.split(xx, new String[]{":"}, false, 0).size() == 2) {
                        ++i;
                        // i counts only the qualifying parts, so tapping position 1 takes the
                        // second one. For "[1]scale=720:1280:force_original_aspect_ratio=decrease"
                        // the kept text is "720:1280": 720 / 1280 = 0.5625, times 100 rounds to
                        // 56, which gives 0.56.
                        if (position == i - 1) {
                            List vv = StringsKt.split(xx, new String[]{":"}, false, 0);
                            double rounded = Math.round(Float.parseFloat((String) vv.get(0)) / Float.parseFloat((String) vv.get(1)) * 100.0) / 100.0;
                            ratio = (float) rounded;
                            break;
                        }
                    }

                    // Stop after the last part; if no qualifying part matches the position, ratio
                    // stays -1.
                    if (r == commands.size() - 1) {
                        break;
                    }

                    ++r;
                }
            }
        } catch (Exception e) {
            Log.e("status", "e:", e);
            ratio = -1.0F;
        }

        // The cast truncates, so a ratio such as 0.56 becomes 0 and opens the editor, while the -1
        // sentinel falls through to the picker.
        if ((int) ratio != -1) {
            Intent intent = new Intent(this, ImageEditingActivity.class);
            intent.putExtra("ratio", ratio);
            intent.putExtra("position", position);
            // The path extra is added only when MyApplication's saved list has an entry at this
            // position.
            if (MyApplication.instance.getSavedList().getList().size() > position) {
                intent.putExtra("path", (String) MyApplication.instance.getSavedList().getList().get(position));
                Log.d("status", "path :" + (String) MyApplication.instance.getSavedList().getList().get(position));
            }

            editImageLauncher.launch(intent);
        } else {
            Boolean granted = Utils.verifyMediaImagesPermissions(this);
            if (granted) {
                // The picker is limited to one image, and its result reaches handleImageResult
                // through galleryPickerLauncher.
                ImagePickerBuilder builder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
                builder.setMaxSelection(1);
                builder.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
                builder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                builder.setColumnCount(Color.parseColor("#000000"));
                builder.setDefaultSpans();
                builder.enableCamera();
                builder.disableFolderView();
                builder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
                builder.setAllImagesTitle();
                ImagePickerConfig.allImagesTitle = "Select Images";
                builder.setMaxReachedMessage();
                builder.setEmptyMessage();
                builder.launch(galleryPickerLauncher);
            }
        }

    }

    /**
     * Cancels the running render through the native cancel call with the stored id, then clears
     * the id so a second call does nothing.
     */
    public final void cancelFfmpegTask() {
        Long taskId = this.ffmpegTaskId;
        if (taskId != null) {
            long id = taskId;
            AtomicLong executionIdCounter = FFmpeg.executionIdCounter;
            Config.nativeFFmpegCancel(id);
            this.ffmpegTaskId = null;
        }
    }

    /**
     * The progress dialog's cancel: stops the asset download and the render under way.
     */
    public final void exitEditor() {
        DownloadRequest downloader = this.assetDownloader;
        if (downloader != null) {
            downloader.cancel();
        }
        // Also reached from onDestroy, so both steps check for null before cancelling anything.
        cancelFfmpegTask();
    }

    /**
     * After a frame's image is replaced: the edited list is saved and the collage is rendered
     * again with it.
     */
    public final void refreshFrames() {
        MyApplication.instance2.saveList(this.imagePaths);
        runFfmpegCommand();
    }

    /**
     * Opens a picker that allows up to the template's imageCount images, and its result goes to
     * moreImagesPickerLauncher. Nothing happens without media-image permission.
     */
    @Override
    public final void onMoreClicked() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            ImagePickerBuilder builder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());
            builder.setMaxSelection(this.getAnimationModel().getImageCount());
            builder.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
            builder.setSingleSelection();
            builder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            builder.setColumnCount(Color.parseColor("#000000"));
            builder.setDefaultSpans();
            builder.enableCamera();
            builder.disableFolderView();
            builder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            builder.setAllImagesTitle();
            ImagePickerConfig.allImagesTitle = "Select Images";
            builder.setMaxReachedMessage();
            builder.setEmptyMessage();
            builder.launch(moreImagesPickerLauncher);
        }

    }


    /**
     * Starts a pass for the current model: fills imagePaths up to imageCount and shows it in the
     * adapter. It then renders at once when there are no assets, or downloads the assets one at a
     * time and renders after the last one. onFrameSelected calls it again with a new model.
     */
    public final void downloadAssetsAndProcess() {
        assetIndex = 0;
        commandWm = getAnimationModel().getCommandWm();
        videoDurationMs = getAnimationModel().getInitialVideoDur() * 1000;
        imagePaths = buildFrameList(getAnimationModel().getImageCount(), MyApplication.instance.getSavedList().getList());
        // The saved list is overwritten only when padding made imagePaths longer than it; a
        // trimmed list leaves the saved one as it is.
        if (imagePaths.size() > MyApplication.instance.getSavedList().getList().size()) {
            MyApplication.instance.saveList(imagePaths);
        }
        getAdapter().setFrames(imagePaths);
        // With no assets there is nothing to download, so replaceCommandPaths has only image,
        // watermark and output placeholders to fill.
        if (getAnimationModel().getAssets().isEmpty()) {
            runFfmpegCommand();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
        VideoProgressDialogBinding view = VideoProgressDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout progressLayout = (ConstraintLayout) view.progressLayout;
        builder.setView(progressLayout);
        AlertDialog dialog = builder.create();
        ((MaterialCardView) view.rootLayout).setOnClickListener(new ExitDialogClickListener(dialog, this, 0));

        dialog.setOnDismissListener(new FrameFilterDismissListener(this, 0));
        dialog.setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog, so it stays up until code
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        ((ProgressBar) view.progressBar).setProgress(0);
        // Shows the total first and the one-based number second, so with three assets the first
        // download reads "3/1".
        String message = "Please wait while we are processing... " + getAnimationModel().getAssets().size() + "/" + (assetIndex + 1);
        view.exitMessage.setText(message);
        String percent = String.format("%d", 0) + "%";
        view.progressText.setText(percent);
        // Held in a Ref so the anonymous listener can point it at the next asset's file after each
        // download.
        Ref.ObjectRef<File> savedFileHolder = new Ref.ObjectRef<>();
        savedFileHolder.element = new File(this.getCacheDir().getAbsolutePath(), assetFileName((Asset) getAnimationModel().getAssets().get(assetIndex)));
        // Each asset is saved in the cache directory under the last element of its name, the same
        // file that savedFileHolder points to.
        DownloadRequest downloadTask = PRDownloader.download(((Asset) getAnimationModel().getAssets().get(assetIndex)).getUrl(),
                this.getCacheDir().getAbsolutePath(),
                assetFileName((Asset) getAnimationModel().getAssets().get(assetIndex))).build();

        // Kept so exitEditor can cancel the download under way.
        assetDownloader = downloadTask;
        downloadTask.setOnStartOrResumeListener(new CursorConverter(12));
        downloadTask.setOnPauseListener(() -> { });
        downloadTask.setOnCancelListener(new MusicDownloadCallbacks(this));
        downloadTask.setOnProgressListener(new TaskCallback(5, this, view));
        downloadTask.start(new OnDownloadListener() {
            @Override
            public final void onDownloadComplete() {
                // Stores the downloaded file's path in preferences with the asset's path
                // placeholder as the key, which replaceCommandPaths later looks up. It then resets
                // the bar and advances assetIndex.
                MyApplication application = MyApplication.instance;
                ImageFrameFilterActivity activity = ImageFrameFilterActivity.this;
                String path = ((Asset) activity.getAnimationModel().getAssets().get(activity.assetIndex)).getPath();
                application.putPrefString(path, savedFileHolder.element.getAbsolutePath());
                Logger2.log("downloaded key :" + ((Asset) activity.getAnimationModel().getAssets().get(activity.assetIndex)).getPath()
                        + " savedPath :\"" + savedFileHolder.element.getAbsolutePath() + "\"");
                VideoProgressDialogBinding binding = view;
                ProgressBar progressBar = (ProgressBar) binding.progressBar;
                Integer zero = 0;
                progressBar.setProgress(0);
                String percent = String.format("%d", zero) + "%";
                TextView progressText = binding.progressText;
                progressText.setText(percent);
                // Pre-increment: after the last of three assets the index becomes 3, equal to
                // size, so the render branch runs.
                int index = ++activity.assetIndex;
                int size = activity.getAnimationModel().getAssets().size();
                TextView exitMessage = binding.exitMessage;

                // Builds the next request and starts it with this same listener, so the chain
                // continues until every asset is saved. The new request replaces assetDownloader,
                // so cancelling stops the current download.
                if (index < size) {
                    savedFileHolder.element = new File(activity.getCacheDir().getAbsolutePath(),
                            activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.assetIndex)));
                    activity.assetDownloader = PRDownloader.download(((Asset) activity.getAnimationModel().getAssets().get(activity.assetIndex)).getUrl(),
                            activity.getCacheDir().getAbsolutePath(),
                            activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.assetIndex))).build();
                    exitMessage.setText("Please wait while we are processing... " + activity.getAnimationModel().getAssets().size() + "/" + (activity.assetIndex + 1));
                    DownloadRequest nextTask = activity.assetDownloader;
                    if (nextTask != null) {
                        nextTask.setOnCancelListener(new MusicDownloadCallbacks(activity));
                        nextTask.setOnProgressListener(new TaskCallback(5, activity, binding));
                        nextTask.start(this);
                    }

                } else {
                    // All assets are in place, so placeholders can be swapped. The exit and
                    // dismiss listeners are replaced with their render-stage variants, the ones
                    // built with argument 1.
                    String cmd = activity.replaceCommandPaths(activity.commandWm);
                    Logger2.log("showVideoProgressDialog cmd:" + cmd);
                    ((MaterialCardView) binding.rootLayout).setOnClickListener(new ExitDialogClickListener(dialog, activity, 1));

                    dialog.setOnDismissListener(new FrameFilterDismissListener(activity, 1));
                    ((ProgressBar) binding.progressBar).setProgress(0);
                    exitMessage.setText("Please wait while we are processing...");
                    String startPercent = String.format("%d", Arrays.copyOf(new Object[]{zero}, 1));
                    progressText.setText(startPercent.concat("%"));
                    // ffmpegCallback is set before the render starts, so onBackPressed refuses to
                    // leave while it is non-null.
                    activity.ffmpegCallback = new CollageFrameRetryCallback(dialog, binding, activity);
                    Config.enableStatisticsCallback(new MusicDownloadCallbacks(activity));
                    // The returned id lets cancelFfmpegTask stop this render.
                    activity.ffmpegTaskId = FFmpeg.executeAsync(cmd, new FrameFilterResultCallbacks(activity));
                }
            }

            @Override
            public final void onError(Error error) {
                AlertDialog progress = dialog;
                AdActivity host = ImageFrameFilterActivity.this;
                // When resumed is false the error is dropped, and neither the dialog nor a toast
                // is touched.
                if (!host.resumed) {
                    return;
                }

                // The dismiss is guarded by isShowing, and any failure in this cleanup is only
                // logged.
                try {
                    Log.d("status", " " + error.getServerErrorMessage());
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                    Toast.makeText(host, "Something went wrong", Toast.LENGTH_SHORT).show();
                    Log.d("status", "onError msg:" + error.getServerErrorMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("status", "onError:", e);
                }

            }
        });

    }

    /**
     * A name of "music/song.mp3" gives "song.mp3". The download target and the recorded saved-file
     * path both use this method, so they agree.
     */
    private String assetFileName(Asset asset) {
        // keep only the last path element so the file lands directly in the cache folder
        return new File(asset.getName()).getName();
    }

    /**
     * Returns a list of exactly imageCount paths for the frame slots. An empty input gets one
     * default image, path1.png in the cache, reused if present or written from the splash
     * drawable; that path is added to the input list itself. A longer input is cut to its first
     * imageCount entries, and a shorter one is repeated in order: [a, b] with imageCount 5 gives
     * [a, b, a, b, a]. An imageCount of 0 gives an empty list.
     */
    public final ArrayList<String> buildFrameList(int imageCount, ArrayList<String> myList) {
        File file = new File(this.getCacheDir(), "path1.png");
        // Only logs the incoming items; the result does not depend on this loop.
        int lastIndex = myList.size() - 1;
        int index = 0;
        if (0 <= lastIndex) {
            int i = 0;
            while (true) {
                Log.d("status", "index :" + i + ", item before :" + myList.get(i));
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        }

        if (myList.size() == 0 && file.exists()) {
            myList.add(file.getAbsolutePath());
        } else if (myList.size() == 0) {
            Utils.saveBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.splash), file);
            myList.add(file.getAbsolutePath());
        } else if (myList.size() > imageCount) {
            // Copies the first imageCount items into a new ArrayList, so later changes to the
            // result do not write through to the caller's list.
            return new ArrayList<>(myList.subList(0, imageCount));
        }

        // repeat the available images until imageCount slots are filled
        ArrayList<String> newList = new ArrayList<>();
        int lastSlot = imageCount - 1;
        int id = 0;
        if (id <= lastSlot) {
            while (true) {
                // The index modulo size cycles through the available images. myList cannot be
                // empty here, because both empty cases added one item.
                newList.add(myList.get(id % myList.size()));
                if (id == lastSlot) {
                    break;
                }

                ++id;
            }
        }

        int lastNew = newList.size() - 1;
        if (index <= lastNew) {
            while (true) {
                Log.d("status", "index :" + index + ", item after :" + newList.get(index));
                if (index == lastNew) {
                    return newList;
                }

                ++index;
            }
        }

        return newList;
    }

    /**
     * Turns the template command into a runnable one by replacing placeholders with local paths.
     * Each asset's path key becomes its quoted downloaded file from preferences, and
     * "watermark_path" and "image_path" become their preference values. "path1" to "pathN" become
     * the quoted imagePaths entries, with slot 0 filling "path1".
     */
    public final String replaceCommandPaths(String cmd) {
        String command = cmd;
        for (Asset asset : this.getAnimationModel().getAssets()) {
            String savedPath = MyApplication.instance.getPreferenceString(asset.getPath());
            Logger2.log("key :" + asset.getPath() + " savedPath :\"" + savedPath + "\"");
            command = command.replace(asset.getPath(), "\"" + savedPath + "\"");
        }

        String watermarkPath = MyApplication.instance.getPreferenceString("watermark_path");
        // These two values are inserted without quotes; "image_path" holds the output file that
        // onPostCreate sets.
        command = command.replace("watermark_path", watermarkPath);
        String imagePath = MyApplication.instance.getPreferenceString("image_path");
        command = command.replace("image_path", imagePath);
        // With the reward, a watermark input scaled to 120 wide is scaled to 1 by 1 pixel instead;
        // a template using any other width is left unchanged.
        if (this.rewardGranted) {
            command = command.replace("scale=120:-1[wm]", "scale=1:1[wm]");
        }

        // A count of 0 is raised to 1 on the model itself, so later passes see 1 as well.
        if (this.getAnimationModel().getImageCount() == 0) {
            this.getAnimationModel().setImageCount(1);
        }

        Logger2.log("imageCount:" + this.getAnimationModel().getImageCount() + ",size:" + imagePaths.size());
        int size = imagePaths.size();
        int position = 0;
        // With ten or more images, "path1" is also the start of "path10", so replacing every match
        // of "path1" would also rewrite "path10". This branch therefore replaces only the first
        // match of each placeholder.
        if (size > 9) {
            // only the first occurrence of each placeholder is replaced
            int last = imagePaths.size() - 1;
            if (last >= 0) {
                int index = 0;
                while (true) {
                    int next = index + 1;
                    String oldValue = "path" + next;
                    String newValue = "\"" + (String) imagePaths.get(index) + "\"";
                    int start = command.indexOf(oldValue, 0);
                    if (start >= 0) {
                        int end = oldValue.length() + start;
                        if (end < start) {
                            throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                        }

                        command = new StringBuilder().append(command, 0, start).append((CharSequence) newValue)
                                .append(command, end, command.length()).toString();
                    }

                    if (index == last) {
                        return command;
                    }

                    index = next;
                }
            }
        } else {
            // With up to nine images, String.replace swaps every match of each placeholder, so a
            // placeholder used twice gets the same path both times.
            int last = this.imagePaths.size() - 1;
            if (last >= 0) {
                while (true) {
                    int next = position + 1;
                    command = command.replace("path" + next, "\"" + (String) this.imagePaths.get(position) + "\"");
                    if (position == last) {
                        return command;
                    }

                    position = next;
                }
            }
        }

        return command;
    }

    /**
     * Handles a template picked from the list. It closes the top fragment if there is one and
     * shows the thumbnail while bypassing Glide's disk and memory caches. It then loads the
     * template's JSON as the model and starts a new pass.
     */
    @Override
    public final void onFrameSelected(VideoPreviewItemDetail item) {
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            this.getSupportFragmentManager().popBackStack();
        }

        Glide.with(this).load(item.getThumb_image()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.getBinding().thumbnailView);
        Logger2.log("thumb_image:" + item.getThumb_image());
        Object model = new Gson().fromJson(item.getJson(), AnimationModel.class);
        this.animationModel = (AnimationModel) model;
        this.downloadAssetsAndProcess();
    }

    /**
     * Renders the current imagePaths: substitutes placeholders, shows a non-cancelable progress
     * dialog, sets ffmpegCallback, turns on FFmpeg statistics reporting and starts the command
     * asynchronously. Any exception during this setup is only logged.
     */
    public final void runFfmpegCommand() {
        String cmd = replaceCommandPaths(commandWm);
        try {
            Logger2.log("showVideoProgressDialog cmd:" + cmd);
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
            VideoProgressDialogBinding view = VideoProgressDialogBinding.inflate(this.getLayoutInflater());
            ConstraintLayout progressLayout = (ConstraintLayout) view.progressLayout;
            builder.setView(progressLayout);
            AlertDialog dialog = builder.create();
            ((MaterialCardView) view.rootLayout).setOnClickListener(new ActionClickListener(5, dialog, this));

            dialog.setOnDismissListener(new DismissDispatcher(this, 1));
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();

            ((ProgressBar) view.progressBar).setProgress(0);
            TextView progressText = view.progressText;
            String percent = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
            progressText.setText(percent.concat("%"));
            this.ffmpegCallback = new CollageFrameProcessCallback(dialog, view, this);
            Config.enableStatisticsCallback(new MusicDownloadCallbacks(this));
            this.ffmpegTaskId = FFmpeg.executeAsync(cmd, new FrameFilterResultCallbacks(this));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("status", "e:", e);
        }
    }

    /**
     * Also records the path, so handleImageResult can show it again after a cancelled pick.
     */
    public final void showPreviewImage(String path) {
        this.previewPath = path;
        Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.getBinding().iconView);
    }

    /**
     * Binds the layout by looking up each required view; if one is missing, id still holds that
     * view's ID and the method ends by throwing a NullPointerException that names it. On success
     * it stores the binding, preloads ads and loads the template from the "json" extra or from the
     * sample below. The activity is registered as MyApplication.instance.settings first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.settings = this;
        View view = this.getLayoutInflater().inflate(R.layout.activity_image_frame_filter, null, false);
        // id is advanced before each lookup, so a missing image_view leaves id at R.id.image_view
        // for the error message.
        int id = R.id.apply;
        AppCompatTextView apply = (AppCompatTextView) Logger2.findChildViewById(view, R.id.apply);
        if (apply != null) {
            id = R.id.center_guide;
            View centerGuide = Logger2.findChildViewById(view, R.id.center_guide);
            if (centerGuide != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                id = R.id.frame_selection_list;
                RecyclerView frameSelectionList = (RecyclerView) Logger2.findChildViewById(view, R.id.frame_selection_list);
                if (frameSelectionList != null) {
                    id = R.id.frame_title;
                    if ((TextView) Logger2.findChildViewById(view, R.id.frame_title) != null) {
                        id = R.id.gallery_layout;
                        MaterialCardView galleryLayout = (MaterialCardView) Logger2.findChildViewById(view, R.id.gallery_layout);
                        if (galleryLayout != null) {
                            id = R.id.gallery_title;
                            TextView galleryTitle = (TextView) Logger2.findChildViewById(view, R.id.gallery_title);
                            if (galleryTitle != null) {
                                id = R.id.image_frame;
                                if ((MaterialCardView) Logger2.findChildViewById(view, R.id.image_frame) != null) {
                                    id = R.id.image_view;
                                    ImageView imageView = (ImageView) Logger2.findChildViewById(view, R.id.image_view);
                                    if (imageView != null) {
                                        id = R.id.img_back;
                                        ImageView imgBack = (ImageView) Logger2.findChildViewById(view, R.id.img_back);
                                        if (imgBack != null) {
                                            id = R.id.remove_logo_edit_image_bt;
                                            MaterialCardView removeLogoButton = (MaterialCardView) Logger2.findChildViewById(view, R.id.remove_logo_edit_image_bt);
                                            if (removeLogoButton != null) {
                                                id = R.id.selected_gallery_container;
                                                SquareLayout selectedGalleryContainer = (SquareLayout) Logger2.findChildViewById(view, R.id.selected_gallery_container);
                                                if (selectedGalleryContainer != null) {
                                                    id = R.id.selected_image;
                                                    ImageView selectedImage = (ImageView) Logger2.findChildViewById(view, R.id.selected_image);
                                                    if (selectedImage != null) {
                                                        this.binding = new CollectionItemBinding(layout, apply, centerGuide, frameSelectionList, galleryLayout, galleryTitle, imageView, imgBack, removeLogoButton, selectedGalleryContainer, selectedImage);
                                                        this.setContentView(this.getBinding().root);
                                                        this.exerciseViewModel = new ViewModelProvider(this).get(ExerciseListViewModel.class);
                                                        AdManager.getInstance().preloadAds(this);
                                                        if (this.getIntent().hasExtra("category")) {
                                                            this.getIntent().getStringExtra("category");
                                                        }

                                                        Object model;
                                                        if (this.getIntent().hasExtra("json")) {
                                                            model = new Gson().fromJson(this.getIntent().getStringExtra("json"), AnimationModel.class);
                                                        } else {
                                                            // built-in sample template
                                                            model = new Gson().fromJson("{ \"assets\": [ { \"name\": \"gn_img (103)-min.jpg\", \"path\": \"input1\", \"url\": \"https://cdn.example/apps/GreetingWishesAllInOne/goodnight/images/gn_img (103)-min.jpg\" }, { \"name\": \"love_frame1.png\", \"path\": \"frame_overlay\", \"url\": \"https://cdn.example/apps/StatusMaker/Categories/frames/love/love_frame1.png\" }, { \"name\": \"music.mp3\", \"path\": \"music\", \"url\": \"https://cdn.example/apps/StatusMaker/Music/Templates/Bhojpuri/pawan/Lal Ghaghara 1.mp3\" } ], \"commandNoWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=1:1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast image_path\", \"commandWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=100:-1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast image_path\", \"title\": \"Rotating image\" }", AnimationModel.class);
                                                        }

                                                        // animationModel must be set here, because the
                                                        // downloadAssetsAndProcess call in onPostCreate
                                                        // reads it through getAnimationModel, which throws
                                                        // on null.
                                                        this.animationModel = (AnimationModel) model;
                                                        Log.d("status", "fromJson " + new Gson().toJson(this.getAnimationModel()));
                                                        MyApplication.instance.logContentSelect(this.getLocalClassName());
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

        // Reached only when a view lookup returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate: loads the preview, makes sure a watermark file exists, sets the output
     * path, and wires the listeners and the adapter. It then starts the first pass, which needs
     * the adapter created here.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (this.getIntent().hasExtra("preview_url")) {
            this.previewUrl = this.getIntent().getStringExtra("preview_url");
            Glide.with(this).load(this.previewUrl).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(this.getBinding().thumbnailView);
            DebugLog.log(new StringBuilder("previewUrl"), this.previewUrl);
        }

        File existingWatermarkImage = new File(this.getCacheDir().getAbsolutePath(), "watermark_path.png");
        // The preference is rewritten when it is null or empty or the cached file is gone. The
        // file is rebuilt from the watermark drawable only when it is missing.
        if (MyApplication.instance.getPreferenceString("watermark_path") == null
                || MyApplication.instance.getPreferenceString("watermark_path").length() == 0
                || !existingWatermarkImage.exists()) {
            if (!existingWatermarkImage.exists()) {
                Utils.saveBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.watermark), existingWatermarkImage);
            }
            MyApplication.instance.putPrefString("watermark_path", existingWatermarkImage.getAbsolutePath());
        }

        DatabaseViewModel databaseViewModel = new ViewModelProvider(this).get(DatabaseViewModel.class);
        this.viewModel = new ViewModelProvider(this).get(VideoCollectionViewModel.class);

        ((AppCompatTextView) this.getBinding().titleView).setOnClickListener(new ImageFrameClickListener(this, 0));
        ((MaterialCardView) this.getBinding().overlayCard)
                .setOnClickListener(new FrameFilterClickListener(this, 0));

        this.adapter = new FrameGalleryAdapter(this, this);
        ((RecyclerView) this.getBinding().recyclerView).setAdapter(this.getAdapter());

        ViewModelProvider provider = new ViewModelProvider(this);
        if (this.viewModel == null) {
            Preconditions.throwUninitializedPropertyAccessException("viewModel");
        }
        this.viewModel = provider.get(VideoCollectionViewModel.class);

        // Output goes to output.png in the cache. Storing it as the "image_path" preference is how
        // replaceCommandPaths puts it into the command.
        String outputPath = new File(this.getCacheDir(), "output.png").getAbsolutePath();
        this.videoPath = outputPath;
        MyApplication.instance.putPrefString("image_path", this.getVideoPath());

        CollectionItemBinding currentBinding = this.getBinding();
        ImageFrameClickListener clickListener = new ImageFrameClickListener(this, 1);
        currentBinding.badgeView.setOnClickListener(clickListener);
        ((MaterialCardView) this.getBinding().cardView)
                .setOnClickListener(new FrameFilterClickListener(this, 1));
        // Must come last, after the adapter and videoPath are set.
        this.downloadAssetsAndProcess();
    }


    /**
     * Throws the uninitialized-property exception instead of returning null; the three getters
     * below follow the same pattern.
     */
    public final FrameGalleryAdapter getAdapter() {
        FrameGalleryAdapter current = this.adapter;
        if (current == null) {
            Preconditions.throwUninitializedPropertyAccessException("adapter");
        }

        return current;
    }


    public final AnimationModel getAnimationModel() {
        AnimationModel current = this.animationModel;
        if (current == null) {
            Preconditions.throwUninitializedPropertyAccessException("animationModel");
        }

        return current;
    }


    public final CollectionItemBinding getBinding() {
        CollectionItemBinding current = this.binding;
        if (current == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }


    public final String getVideoPath() {
        String current = this.videoPath;
        if (current == null) {
            Preconditions.throwUninitializedPropertyAccessException("videoPath");
        }

        return current;
    }

    /**
     * Leaving is blocked while ffmpegCallback is set. Otherwise back-stack fragments are popped
     * one per press before the activity finishes.
     */
    @Override
    public final void onBackPressed() {
        if (this.ffmpegCallback != null) {
            Toast.makeText(this, "Cancel Running task before exit", Toast.LENGTH_SHORT).show();
            return;
        }
        if (this.getSupportFragmentManager().getBackStackEntryCount() != 0) {
            this.getSupportFragmentManager().popBackStack();
            return;
        }
        super.onBackPressed();
        finish();
    }

    /**
     * Teardown runs after super.onDestroy. exitEditor cancels the asset download and the render,
     * and skips whichever of them is not running.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        exitEditor();
        this.ffmpegCallback = null;
    }
}
