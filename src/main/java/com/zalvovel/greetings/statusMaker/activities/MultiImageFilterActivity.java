package com.zalvovel.greetings.statusMaker.activities;

import actions.CancelDownloadClickListener;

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
import androidx.appcompat.widget.s0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CallbackAdapter;
import app.download.DownloadInfo;
import app.download.DownloadTask;
import app.filter.callbacks.ActivityDismissClearer;
import app.filter.callbacks.EditorResultCallback;
import app.filter.callbacks.MultiImageClickListener;
import app.filter.callbacks.MultiImageVideoHandler;
import app.filter.callbacks.PickerResultCallback;
import app.filter.callbacks.ProgressUpdateListener;
import app.filter.callbacks.StatisticsListener;
import app.filter.callbacks.VideoProcessCallback;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;

import binding.PlayerScreenBinding;
import binding.VideoProgressDialogBinding;

import callbacks.DownloadPauseHandler;
import callbacks.DownloadStartHandler;
import callbacks.ResultDispatcher;
import callbacks.ResultForwarder;

import clicks.MoreButtonClickListener;

import com.arthenica.mobileffmpeg.Config;
import com.facebook.imagepipeline.cache.n_2;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.ProgressDismissListener;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.statusMaker.data.animations.AnimationModel;
import com.zalvovel.greetings.statusMaker.data.animations.Asset;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import com.zalvovel.greetings.widget.SquareLayout;

import compat.ContextColorHelper;

import contract.StartForResultContract;

import extractor.Extractors;

import ffmpeg.FFmpegRunner;

import handlers.CardClickHandler;
import handlers.IconClickHandler;

import helpers.DebugLog;
import helpers.Logger2;

import holders.ListItem;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import listener.DownloadError;
import listener.DownloadListener;

import listeners.CancelCommandClickListener;
import listeners.CancelProcessingClickListener;
import listeners.ProcessingDismissListener;
import listeners.SurfaceClickListener;

import logging.ErrorLogger;

import mediautil.MediaUtil;

import navigation.NavigationHelper;

import player.MediaPlayerWrapper;
import player.MediaTimeline;
import player.PlaybackError;
import player.PlaybackSettings;
import player.PlayerFactory;
import player.RendererProvider;
import player.VideoPlayer;

import processing.ProgressHandler;

import selection.TrackSelections;

import source.MediaSourceWrapper;
import source.UriMediaSource;

import support.ScopeHelper;

import tasks.IndexedCallback;

import text.StringSearch;
import text.StringUtils;

import upstream.ConstantBitrateSeeker;
import upstream.DataSourceProvider;

import viewmodels.PreviewViewModel;
import viewmodels.VideoCollectionViewModel;

import views.PlayHandlerClickListener;

public final class MultiImageFilterActivity extends AdActivity implements VideoPreviewListFragment.VideoDetailListener, VideoPlayer.PlayerListener, FrameGalleryAdapter.FrameActionListener {
    public static final int DEFAULT_POSITION = 0;
    public String lastPath;
    public MediaPlayerWrapper player;
    public String videoPath;
    public String musicPath;
    public int currentAssetIndex;
    public Long ffmpegTaskId;
    public FrameGalleryAdapter adapter;
    public DownloadTask downloader;
    public ProgressHandler runningTask;
    public VideoCollectionViewModel viewModel;
    public PlayerScreenBinding binding;
    public AnimationModel animationModel;
    public PreviewViewModel previewViewModel;
    public String videoUri;
    public boolean isResultPending;
    public int videoDuration = 1000;
    public int selectedIndex = -1;
    public String category = "";
    public String commandTemplate = "";
    public int musicDuration = 1;
    public ArrayList<String> mSelected = new ArrayList<>();
    public final androidx.activity.result.d_2 imagePickerLauncher = (androidx.activity.result.d_2) Q0(new StartForResultContract(), new ResultDispatcher(this, 8));
    public final androidx.activity.result.d_2 resultLauncher = (androidx.activity.result.d_2) Q0(new StartForResultContract(), new ResultForwarder(this, 13));
    public final androidx.activity.result.d_2 editorLauncher = (androidx.activity.result.d_2) Q0(new StartForResultContract(), new EditorResultCallback(this));
    public final androidx.activity.result.d_2 gifPickerLauncher = (androidx.activity.result.d_2) Q0(new StartForResultContract(), new PickerResultCallback(this));

    public static void onImageResult(MultiImageFilterActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1) {
            int sdkInt = Build.VERSION.SDK_INT;
            Intent data = result.getData();
            Uri uri;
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
            if (uri != null) {
                int index = activity.selectedIndex;
                if (index >= 0 && index < activity.mSelected.size()) {
                    n_2.s(ScopeHelper.lifecycleScope(activity), null, new ImageSaveTask(activity, uri, null), 3);
                }
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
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
                List parts = StringUtils.split(StringUtils.substringBefore(StringUtils.substringAfter(commandTemplate, "-filter_complex"), "-map"), new String[]{";"});
                int lastPart = parts.size() - 1;
                if (lastPart >= 0) {
                    int partIndex = 0;
                    int scaleIndex = 0;
                    while (true) {
                        String scale = StringUtils.substringBefore(StringUtils.substringAfter((String) parts.get(partIndex), "scale="), ":force_original_aspect_ratio=");
                        if (StringUtils.contains(scale, ":") && StringUtils.split(scale, new String[]{":"}).size() == 2) {
                            if (position == scaleIndex) {
                                List dimensions = StringUtils.split(scale, new String[]{":"});
                                ratio = (float) (NavigationHelper.roundToInt(Float.parseFloat((String) dimensions.get(0))
                                        / Float.parseFloat((String) dimensions.get(1)) * 100.0) / 100.0);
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
                ErrorLogger.log(e, new StringBuilder("e:"));
            }
            ratio = -1.0F;
        }
        if ((int) ratio != -1) {
            Intent intent = new Intent(this, ImageEditingActivity.class);
            intent.putExtra("ratio", ratio);
            intent.putExtra("position", position);
            if (MyApplication.instance.getSavedList().getList().size() > position) {
                intent.putExtra("path", (String) MyApplication.instance.getSavedList().getList().get(position));
                DebugLog.log(new StringBuilder("path :"), (String) MyApplication.instance.getSavedList().getList().get(position));
            }
            isResultPending = true;
            editorLauncher.a(intent);
        } else {
            Boolean granted = Utils.verifyMediaImagesPermissions(this);
            if (granted) {
                pausePlayer();
                ImagePickerBuilder pickerBuilder = new ImagePickerHost(this, null).initialize(new ScopeHelper());
                pickerBuilder.setMaxSelection(1);
                pickerBuilder.setSelectedImages(n_2.f(new MimeType[]{MimeType.GIF}));
                pickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                pickerBuilder.setColumnCount(Color.parseColor("#000000"));
                pickerBuilder.setDefaultSpans();
                pickerBuilder.enableCamera();
                pickerBuilder.disableFolderView();
                pickerBuilder.setDoneIcon(ContextColorHelper.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
                pickerBuilder.setAllImagesTitle();
                ImagePickerConfig.title = "Select Images";
                pickerBuilder.setMaxReachedMessage();
                pickerBuilder.setEmptyMessage();
                pickerBuilder.launch((androidx.activity.result.b_2) gifPickerLauncher);
            }
        }
    }

    public final void cancelFfmpegTask() {
        Long taskId = ffmpegTaskId;
        if (taskId != null) {
            long id = taskId;
            AtomicLong counter = FFmpegRunner.executionIdCounter;
            Config.nativeFFmpegCancel(id);
            ffmpegTaskId = null;
        }
    }

    public final void processAssets() {
        currentAssetIndex = 0;
        if (getAnimationModel().getAssets().isEmpty()) {
            runVideoCommand();
            return;
        }
        commandTemplate = getAnimationModel().getCommandWm();
        videoDuration = getAnimationModel().getInitialVideoDur() * 1000;
        mSelected = buildSelectedList(getAnimationModel().getImageCount(), MyApplication.instance.getSavedList().getList());
        getAdapter().setFrames(mSelected);
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout dialogRoot = (ConstraintLayout) dialogBinding.rootView;
        dialogBuilder.a.p = dialogRoot;
        androidx.appcompat.app.b_2 dialog = dialogBuilder.a();
        ((MaterialCardView) dialogBinding.goBack).setOnClickListener(new CancelDownloadClickListener(6, dialog, this));
        dialog.setOnDismissListener(new ProgressDismissListener(this, 2));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) dialogBinding.progress).setProgress(0);
        String title = "Please wait while we are processing... " + getAnimationModel().getAssets().size() + "/" + (currentAssetIndex + 1);
        dialogBinding.title.setText(title);
        String percentage = androidx.activity.result.c_2.d(new Object[]{0}, 1, "%d", "format(format, *args)", "%");
        dialogBinding.percentage.setText(percentage);
        ListItem<File> assetFile = new ListItem<>();
        assetFile.element = new File(getCacheDir().getAbsolutePath(), assetFileName((Asset) getAnimationModel().getAssets().get(currentAssetIndex)));
        String url = ((Asset) getAnimationModel().getAssets().get(currentAssetIndex)).getUrl();
        String absolutePath = getCacheDir().getAbsolutePath();
        String name = assetFileName((Asset) getAnimationModel().getAssets().get(currentAssetIndex));
        DownloadInfo downloadInfo = new DownloadInfo(url, absolutePath, name);
        DownloadTask task = new DownloadTask(downloadInfo);
        downloader = task;
        task.startListener = new DownloadStartHandler(11);
        task.pauseListener = new DownloadPauseHandler(13);
        task.cancelListener = new StatisticsListener(this);
        task.progressListener = new IndexedCallback(dialogBinding, 16);
        // Downloads the assets one after another, then runs the ffmpeg command
        task.start(new DownloadListener() {
            @Override
            public final void onDownloadComplete() {
                MyApplication app = MyApplication.instance;
                MultiImageFilterActivity activity = MultiImageFilterActivity.this;
                String path = ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath();
                ListItem<File> file = assetFile;
                app.putPrefString(path, file.element.getAbsolutePath());
                Logger2.info("downloaded key :" + ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath()
                        + " savedPath :\"" + file.element.getAbsolutePath() + "\"");
                if ("music".equals(((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getPath())) {
                    activity.musicPath = file.element.getAbsolutePath();
                }
                VideoProgressDialogBinding progressBinding = dialogBinding;
                ((ProgressBar) progressBinding.progress).setProgress(0);
                String zeroPercent = androidx.activity.result.c_2.d(new Object[]{0}, 1, "%d", "format(format, *args)", "%");
                TextView percentageView = progressBinding.percentage;
                percentageView.setText(zeroPercent);
                int nextIndex = ++activity.currentAssetIndex;
                int size = activity.getAnimationModel().getAssets().size();
                TextView titleView = progressBinding.title;
                if (nextIndex < size) {
                    file.element = new File(activity.getCacheDir().getAbsolutePath(),
                            activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)));
                    String nextUrl = ((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex)).getUrl();
                    String nextDirectory = activity.getCacheDir().getAbsolutePath();
                    String nextName = activity.assetFileName((Asset) activity.getAnimationModel().getAssets().get(activity.currentAssetIndex));
                    DownloadInfo nextInfo = new DownloadInfo(nextUrl, nextDirectory, nextName);
                    activity.downloader = new DownloadTask(nextInfo);
                    titleView.setText("Please wait while we are processing... " + activity.getAnimationModel().getAssets().size() + "/"
                            + activity.currentAssetIndex);
                    DownloadTask nextTask = activity.downloader;
                    if (nextTask != null) {
                        nextTask.start(this);
                    }
                } else {
                    String command = activity.buildFfmpegCommand(activity.commandTemplate);
                    Logger2.info("showVideoProgressDialog cmd:".concat(command));
                    androidx.appcompat.app.b_2 progressDialog = dialog;
                    ((MaterialCardView) progressBinding.goBack).setOnClickListener(new CancelProcessingClickListener(5, progressDialog, activity));
                    progressDialog.setOnDismissListener(new ProcessingDismissListener(activity, 1));
                    ((ProgressBar) progressBinding.progress).setProgress(0);
                    titleView.setText("Please wait while we are processing...");
                    String formatted = String.format("%d", Arrays.copyOf(new Object[]{Integer.valueOf(0)}, 1));
                    percentageView.setText(formatted.concat("%"));
                    activity.runningTask = new MultiImageVideoHandler(progressDialog, progressBinding, activity);
                    activity.pausePlayer();
                    Config.b = new StatisticsListener(activity);
                    activity.ffmpegTaskId = FFmpegRunner.executeAsync(command, new IndexedCallback(activity, 15));
                }
            }

            @Override
            public final void onError(DownloadError error) {
                DebugLog.log(new StringBuilder(" "), error.errorMessage);
                dialog.dismiss();
                Toast.makeText(MultiImageFilterActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private String assetFileName(Asset asset) {
        String name = asset.getName();
        File base = getCacheDir();
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            if (new File(base, name).getCanonicalPath().startsWith(basePath)) {
                return name;
            }
        } catch (IOException e) {
            ErrorLogger.log(e, new StringBuilder("e:"));
        }
        return new File(name).getName();
    }

    public final ArrayList<String> buildSelectedList(int count, ArrayList<String> myList) {
        File placeholder = new File(getCacheDir(), "path1.png");
        int lastItem = myList.size() - 1;
        int afterIndex = 0;
        if (lastItem >= 0) {
            int beforeIndex = 0;
            while (true) {
                DebugLog.log(s0_2.d("index :", beforeIndex, ", item before :"), myList.get(beforeIndex));
                if (beforeIndex == lastItem) {
                    break;
                }
                beforeIndex++;
            }
        }
        if (myList.size() != 0 || !placeholder.exists()) {
            if (myList.size() != 0) {
                if (myList.size() > count) {
                    return new ArrayList<>(myList.subList(0, count));
                }
            } else {
                Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.splash), placeholder);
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
                list.add(myList.get(slot % myList.size()));
                if (slot == lastSlot) {
                    break;
                }
                slot++;
            }
        }
        int lastResult = list.size() - 1;
        if (lastResult >= 0) {
            while (true) {
                DebugLog.log(s0_2.d("index :", afterIndex, ", item after :"), list.get(afterIndex));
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
        if (R0().G() > 0) {
            R0().S();
        }
        com.bumptech.glide.b_2.b(this).h(this).l(item.getThumb_image()).G(getBinding().iconThree);
        Logger2.info("thumb_image:" + item.getThumb_image());
        Object model = new Gson().b(AnimationModel.class, item.getJson());
        animationModel = (AnimationModel) model;
        processAssets();
    }

    public final void openImagePicker() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            pausePlayer();
            ImagePickerBuilder pickerBuilder = new ImagePickerHost(this, null).initialize(new ScopeHelper());
            pickerBuilder.setMaxSelection(getAnimationModel().getImageCount());
            pickerBuilder.setSingleSelection();
            pickerBuilder.setSelectedImages(n_2.f(new MimeType[]{MimeType.GIF}));
            pickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            pickerBuilder.setColumnCount(Color.parseColor("#000000"));
            pickerBuilder.setDefaultSpans();
            pickerBuilder.enableCamera();
            pickerBuilder.disableFolderView();
            pickerBuilder.setDoneIcon(ContextColorHelper.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            pickerBuilder.setAllImagesTitle();
            ImagePickerConfig.title = "Select Images";
            pickerBuilder.setMaxReachedMessage();
            pickerBuilder.setEmptyMessage();
            pickerBuilder.launch((androidx.activity.result.b_2) imagePickerLauncher);
        }
    }

    public final String buildFfmpegCommand(String command) {
        for (Asset asset : getAnimationModel().getAssets()) {
            String savedPath = MyApplication.instance.getPreferenceString(asset.getPath());
            Logger2.info("key :" + asset.getPath() + " savedPath :\"" + savedPath + "\"");
            command = StringSearch.replaceToken(command, asset.getPath(), "\"" + savedPath + "\"");
        }
        String watermarkPath = MyApplication.instance.getPreferenceString("watermark_path");
        String withWatermark = StringSearch.replaceToken(command, "watermark_path", watermarkPath);
        String savedVideoPath = MyApplication.instance.getPreferenceString("video_path");
        String result = StringSearch.replaceToken(withWatermark, "video_path", savedVideoPath);
        if (getAnimationModel().getImageCount() == 0) {
            getAnimationModel().setImageCount(1);
        }
        Logger2.info("imageCount:" + getAnimationModel().getImageCount() + ",size:" + mSelected.size());
        int last = mSelected.size() - 1;
        if (last >= 0) {
            int count = 0;
            while (true) {
                int next = count + 1;
                String token = "path" + next;
                result = StringSearch.replaceToken(result, token, mSelected.get(count));
                if (count == last) {
                    return result;
                }
                count = next;
            }
        }
        return result;
    }

    public final void runVideoCommand() {
        String command = buildFfmpegCommand(commandTemplate);
        pausePlayer();
        androidx.appcompat.app.b_2.a_2 dialogBuilder = new androidx.appcompat.app.b_2.a_2(this, R.style.CustomDialog);
        VideoProgressDialogBinding dialogBinding = VideoProgressDialogBinding.inflate(getLayoutInflater());
        ConstraintLayout dialogRoot = (ConstraintLayout) dialogBinding.rootView;
        dialogBuilder.a.p = dialogRoot;
        androidx.appcompat.app.b_2 dialog = dialogBuilder.a();
        ((MaterialCardView) dialogBinding.goBack).setOnClickListener(new CancelCommandClickListener(6, dialog, this));
        dialog.setOnDismissListener(new ActivityDismissClearer(this, 0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        ((ProgressBar) dialogBinding.progress).setProgress(0);
        String percentage = androidx.activity.result.c_2.d(new Object[]{0}, 1, "%d", "format(format, *args)", "%");
        dialogBinding.percentage.setText(percentage);
        runningTask = new VideoProcessCallback(dialog, dialogBinding, this);
        pausePlayer();
        Config.b = new StatisticsListener(this);
        ffmpegTaskId = FFmpegRunner.executeAsync(command, new IndexedCallback(this, 15));
    }

    public final void releasePlayer() {
        if (player != null) {
            getBinding().playerView.setPlayer(null);
            MediaPlayerWrapper current = player;
            boolean playing;
            if (current != null) {
                playing = current.getPlayWhenReady();
            } else {
                playing = false;
            }
            if (playing) {
                MediaPlayerWrapper toStop = player;
                if (toStop != null) {
                    toStop.stop();
                }
            }
            MediaPlayerWrapper toRelease = player;
            if (toRelease != null) {
                toRelease.release();
            }
            MediaPlayerWrapper toDispose = player;
            if (toDispose != null) {
                toDispose.dispose();
            }
            player = null;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.instance.currentActivity = this;
        View view = getLayoutInflater().inflate(R.layout.activity_multi_image_preview_list, null, false);
        int viewId = R.id.apply;
        MaterialCardView apply = (MaterialCardView) Logger2.findView(view, R.id.apply);
        if (apply != null) {
            viewId = R.id.btn_more;
            AppCompatTextView btnMore = (AppCompatTextView) Logger2.findView(view, R.id.btn_more);
            if (btnMore != null) {
                viewId = R.id.center_guide;
                View centerGuide = Logger2.findView(view, R.id.center_guide);
                if (centerGuide != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    viewId = R.id.frame_selection_list;
                    RecyclerView frameSelectionList = (RecyclerView) Logger2.findView(view, R.id.frame_selection_list);
                    if (frameSelectionList != null) {
                        viewId = R.id.frame_title;
                        if ((TextView) Logger2.findView(view, R.id.frame_title) != null) {
                            viewId = R.id.gallery_layout;
                            MaterialCardView galleryLayout = (MaterialCardView) Logger2.findView(view, R.id.gallery_layout);
                            if (galleryLayout != null) {
                                viewId = R.id.gallery_title;
                                if ((TextView) Logger2.findView(view, R.id.gallery_title) != null) {
                                    viewId = R.id.image_frame;
                                    MaterialCardView imageFrame = (MaterialCardView) Logger2.findView(view, R.id.image_frame);
                                    if (imageFrame != null) {
                                        viewId = R.id.img_back;
                                        ImageView imgBack = (ImageView) Logger2.findView(view, R.id.img_back);
                                        if (imgBack != null) {
                                            viewId = R.id.more_frames;
                                            if ((MaterialCardView) Logger2.findView(view, R.id.more_frames) != null) {
                                                viewId = R.id.music_layout;
                                                MaterialCardView musicLayout = (MaterialCardView) Logger2.findView(view, R.id.music_layout);
                                                if (musicLayout != null) {
                                                    viewId = R.id.music_title;
                                                    TextView musicTitle = (TextView) Logger2.findView(view, R.id.music_title);
                                                    if (musicTitle != null) {
                                                        viewId = R.id.play_handler;
                                                        ImageView playHandler = (ImageView) Logger2.findView(view, R.id.play_handler);
                                                        if (playHandler != null) {
                                                            viewId = R.id.selected_gallery_container;
                                                            if ((SquareLayout) Logger2.findView(view, R.id.selected_gallery_container) != null) {
                                                                viewId = R.id.selected_image;
                                                                ImageView selectedImage = (ImageView) Logger2.findView(view, R.id.selected_image);
                                                                if (selectedImage != null) {
                                                                    viewId = R.id.selected_music;
                                                                    if ((ImageView) Logger2.findView(view, R.id.selected_music) != null) {
                                                                        viewId = R.id.selected_music_container;
                                                                        if ((SquareLayout) Logger2.findView(view, R.id.selected_music_container) != null) {
                                                                            viewId = R.id.video_view;
                                                                            PlayerView videoView = (PlayerView) Logger2.findView(view, R.id.video_view);
                                                                            if (videoView != null) {
                                                                                binding = new PlayerScreenBinding(layout, apply, btnMore, centerGuide,
                                                                                        frameSelectionList, galleryLayout, imageFrame, imgBack, musicLayout,
                                                                                        musicTitle, playHandler, selectedImage, videoView);
                                                                                previewViewModel = new ViewModelProvider(this).get(PreviewViewModel.class);
                                                                                if (getIntent().hasExtra("preview_url")) {
                                                                                    getIntent().getStringExtra("preview_url");
                                                                                }
                                                                                if (getIntent().hasExtra("category")) {
                                                                                    String categoryExtra = getIntent().getStringExtra("category");
                                                                                    if (categoryExtra != null) {
                                                                                        category = categoryExtra;
                                                                                    }
                                                                                }
                                                                                Object model;
                                                                                if (getIntent().hasExtra("json")) {
                                                                                    model = new Gson().b(AnimationModel.class, getIntent().getStringExtra("json"));
                                                                                } else {
                                                                                    model = new Gson().b(AnimationModel.class, "{ \"assets\": [ { \"name\": \"gn_img (103)-min.jpg\", \"path\": \"input1\", \"url\": \"https://media.example/apps/GreetingWishesAllInOne/goodnight/images/gn_img (103)-min.jpg\" }, { \"name\": \"love_frame1.png\", \"path\": \"frame_overlay\", \"url\": \"https://media.example/apps/StatusMaker/Categories/frames/love/love_frame1.png\" }, { \"name\": \"music.mp3\", \"path\": \"music\", \"url\": \"https://media.example/apps/StatusMaker/Music/Templates/Bhojpuri/artist/Lal Ghaghara 1.mp3\" } ], \"commandNoWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=1:1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"commandWm\": \"-y -f lavfi -i \\\"color=0x171a3d:s=720x1280\\\" -loop 1 -i path1 -loop 1 -i watermark_path -loop 1 -i frame_overlay -filter_complex \\\"[0]scale=720:1280[bg];[1:v]rotate=angle=PI*t:fillcolor=0x171a3d,scale='if(gt(iw,ih),-1,200):if(gt(iw,ih),200,-1)', crop=200:200:exact=1[img1];[bg][img1]overlay=100:100:enable='between(t,0,20)'[img2];[2]scale=100:-1[wm];[3]scale=720:1280[frame];[frame][wm]overlay=x=main_w-overlay_w-30:y=30[main];[img2][main]overlay[new]\\\" -map \\\"[new]\\\" -pix_fmt yuv420p -t 2.1 -strict experimental -s 720x1280 -pix_fmt yuv420p -preset ultrafast video_path\", \"title\": \"Rotating image\" }");
                                                                                }
                                                                                animationModel = (AnimationModel) model;
                                                                                Logger2.info("fromJson " + new Gson().f(getAnimationModel()));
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
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getIntent().hasExtra("thumb_image")) {
            String thumbImage = getIntent().getStringExtra("thumb_image");
            com.bumptech.glide.b_2.b(this).h(this).l(thumbImage).G(getBinding().iconThree);
            Logger2.info("thumb_image" + thumbImage);
        }
        setContentView(getBinding().rootView);
        File watermarkFile = new File(getCacheDir().getAbsolutePath(), "watermark_path.png");
        if (MyApplication.instance.getPreferenceString("watermark_path") == null || MyApplication.instance.getPreferenceString("watermark_path").length() == 0 || !watermarkFile.exists()) {
            if (!watermarkFile.exists()) {
                Utils.saveBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.watermark), watermarkFile);
            }
            MyApplication.instance.putPrefString("watermark_path", watermarkFile.getAbsolutePath());
        }
        AppOpenAdManager2 adViewModel = new ViewModelProvider(this).get(AppOpenAdManager2.class);
        viewModel = new ViewModelProvider(this).get(VideoCollectionViewModel.class);
        getBinding().applyButton.setOnClickListener(new MultiImageClickListener(this, 0));
        adapter = new FrameGalleryAdapter(this, this);
        getBinding().recyclerView.setAdapter(getAdapter());
        ViewModelProvider provider = new ViewModelProvider(this);
        viewModel = provider.get(VideoCollectionViewModel.class);
        videoPath = new File(getCacheDir(), "output.mp4").getAbsolutePath();
        MyApplication.instance.putPrefString("video_path", getVideoPath());
        new MediaController(this).setAnchorView(getBinding().playerView);
        getBinding().iconOne.setOnClickListener(new IconClickHandler(this, 14));
        ((MaterialCardView) getBinding().footerContainer).setOnClickListener(new MultiImageClickListener(this, 1));
        ((AppCompatTextView) getBinding().headerView).setOnClickListener(new MoreButtonClickListener(this, 10));
        getBinding().secondaryCard.setOnClickListener(new CardClickHandler(this, 7));
        getBinding().iconTwo.setOnClickListener(new PlayHandlerClickListener(this, 7));
        getBinding().playerView.getVideoSurfaceView().setOnClickListener(new SurfaceClickListener(this, 8));
        processAssets();
    }

    public final void processMusicTrack(String videoPath, String musicPath) {
        try {
            Uri musicUri = Uri.parse(musicPath);
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(this, musicUri);
            String duration = retriever.extractMetadata(9);
            if (duration != null) {
                musicDuration = Integer.parseInt(duration);
                Logger2.info("music path duration " + musicDuration);
            }
        } catch (Exception e) {
            Logger2.info("unable to find music path duration ");
        }
        int video = videoDuration;
        int music = musicDuration;
        int outputDuration = (video <= music ? music : video) / 1000;
        Config.b = new ProgressUpdateListener(outputDuration, 0, this);
        String newVideoPath = new File(getCacheDir(), "output_new.mp4").getAbsolutePath();
        String musicCmd = getAnimationModel().getMusicCmd();
        String command = null;
        String withVideo;
        if (musicCmd != null) {
            withVideo = StringSearch.replaceToken(musicCmd, "videoPath", videoPath);
        } else {
            withVideo = null;
        }
        String withMusic;
        if (withVideo != null) {
            withMusic = StringSearch.replaceToken(withVideo, "musicPath", musicPath);
        } else {
            withMusic = null;
        }
        String withOutput;
        if (withMusic != null) {
            withOutput = StringSearch.replaceToken(withMusic, "newVideoPath", newVideoPath);
        } else {
            withOutput = null;
        }
        if (withOutput != null) {
            command = StringSearch.replaceToken(withOutput, "outputDuration", String.valueOf(outputDuration));
        }
        List<Asset> musicAssets = getAnimationModel().getMusicAssets();
        if (musicAssets != null) {
            List<Asset> assets = getAnimationModel().getMusicAssets();
            for (Asset asset : assets) {
                if (command != null && StringUtils.contains(command, asset.getPath())) {
                    String savedPath = MyApplication.instance.getPreferenceString(asset.getPath());
                    Logger2.info("key :" + asset.getPath() + " savedPath :\"" + savedPath + "\"");
                    command = StringSearch.replaceToken(command, asset.getPath(), "\"" + savedPath + "\"");
                }
            }
        }
        Logger2.info("playingVideoCmd for music " + command);
        if (command != null && command.length() != 0) {
            ffmpegTaskId = FFmpegRunner.executeAsync(command, new CallbackAdapter(3, this, newVideoPath));
            return;
        }
        Toast.makeText(this, "Unable to process", Toast.LENGTH_SHORT).show();
    }

    public final void setupPlayer(String videoUri) {
        isResultPending = false;
        if (videoUri == null) {
            getBinding().applyButton.setAlpha(0.2F);
            getBinding().applyButton.setEnabled(false);
            return;
        }
        this.videoUri = videoUri;
        if (player != null) {
            releasePlayer();
        }
        if (getBinding().iconTwo.getVisibility() == View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.GONE);
        }
        getBinding().applyButton.setAlpha(1.0F);
        getBinding().applyButton.setEnabled(true);
        ConstantBitrateSeeker selectionMeter = new ConstantBitrateSeeker();
        com.google.android.exoplayer2.trackselection.a_2.a_3 selectionFactory = new com.google.android.exoplayer2.trackselection.a_2.a_3(selectionMeter, 0);
        DefaultTrackSelector selector = new DefaultTrackSelector(selectionFactory);
        player = PlayerFactory.create(new RendererProvider(this), selector);
        Uri uri = Uri.parse(videoUri);
        ConstantBitrateSeeker sourceMeter = new ConstantBitrateSeeker();
        DataSourceProvider dataSourceProvider = new DataSourceProvider(this, MediaUtil.getUserAgent(this, getString(R.string.app_name)), sourceMeter);
        ScopeHelper scopeHelper = new ScopeHelper();
        Extractors extractors = new Extractors();
        UriMediaSource mediaSource = new UriMediaSource(uri, dataSourceProvider, extractors, scopeHelper);
        MediaSourceWrapper wrappedSource = new MediaSourceWrapper(mediaSource);
        MediaPlayerWrapper toPrepare = player;
        if (toPrepare != null) {
            toPrepare.prepare(wrappedSource);
        }
        MediaPlayerWrapper toStart = player;
        if (toStart != null) {
            toStart.setPlayWhenReady(true);
        }
        MediaPlayerWrapper toListen = player;
        if (toListen != null) {
            toListen.addListener(this);
        }
        getBinding().playerView.setPlayer(player);
        PlayerView playerView = getBinding().playerView;
        playerView.f(playerView.e());
    }

    @Override
    public final void onBackPressedCompat() {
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
        if (getBinding().iconTwo.getVisibility() != View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.VISIBLE);
        }
        MediaPlayerWrapper current = player;
        if (current != null) {
            boolean playing = current.getPlayWhenReady();
            if (playing) {
                MediaPlayerWrapper toPause = player;
                if (toPause != null) {
                    toPause.setPlayWhenReady(false);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        if (runningTask != null) {
            Toast.makeText(this, "Cancel Running task before exit", Toast.LENGTH_SHORT).show();
            return;
        }
        if (R0().G() != 0) {
            R0().S();
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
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
    public final void onPlaybackParametersChanged(PlaybackSettings playbackParameters) {
    }

    @Override
    public final void onPlayerError(PlaybackError error) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        ImageView playIcon;
        int visibility;
        if (playWhenReady && playbackState == 3) {
            if (getBinding().iconTwo.getVisibility() != View.VISIBLE) {
                return;
            }
            playIcon = getBinding().iconTwo;
            visibility = View.INVISIBLE;
        } else {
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
        if (!isResultPending) {
            resumePlayer();
        }
    }

    @Override
    public final void onSeekProcessed() {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public final void onStop() {
        releasePlayer();
        runningTask = null;
        super.onStop();
    }

    @Override
    public final void onTimelineChanged(MediaTimeline timeline, Object manifest, int reason) {
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {
    }

    public final void resumePlayer() {
        isResultPending = false;
        if (getBinding().iconTwo.getVisibility() == View.VISIBLE) {
            getBinding().iconTwo.setVisibility(View.GONE);
        }
        MediaPlayerWrapper current = player;
        if (current != null) {
            if (current != null && !current.getPlayWhenReady()) {
                MediaPlayerWrapper toResume = player;
                if (toResume != null) {
                    toResume.setPlayWhenReady(true);
                }
            }
        } else {
            String uri = this.videoUri;
            if (uri != null) {
                setupPlayer(uri);
            }
        }
    }
}
