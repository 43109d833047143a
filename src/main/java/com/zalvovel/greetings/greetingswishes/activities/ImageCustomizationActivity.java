/*
 * Shows one image passed by intent, lets the user pick an export ratio from a grid built from
 * remote config or a built-in list, and hands the padding work to RatioImageTask or
 * ScaledRatioImageTask on one background thread. The intent's "url" seeds three fields:
 * originalPath keeps the image for a reset, currentPath tracks what is on screen, and
 * shareFileName names the cache file an export writes. onCreate builds the view binding and
 * progress dialog, and onPostCreate then wires the listeners, loads the image and fills the export
 * grid, so the binding must exist before onPostCreate runs. Both processRatioImage overloads read
 * selectedExportApp and do nothing unless the activity is resumed.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ExportSettingAdapter;

import ads.manager.AdActivity;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.downloader.Status;
import com.github.naz013.colorslider.ColorSlider;
import com.google.android.material.divider.MaterialDivider;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.share.ExportApp;
import com.zalvovel.greetings.firebase.models.share.ExportSettingList;
import com.zalvovel.greetings.utils.MyApplication;





import com.downloader.request.DownloadRequest;



import app.imagecustom.ClearReferenceOnDismissListener;
import imagecustom.CustomImageClickListener;
import imagecustom.DialogDismissListener;
import app.imagecustom.ExportItemListener;
import app.imagecustom.ImageLoadTarget;
import imagecustom.ProgressDismissListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineStart;

import listeners.ColorChangedListener;
import app.callbacks.CallbackHandler;

import logging.Logger2;

import app.levels.LevelManager;


import viewmodels.ExerciseListViewModel;

import app.clicks3.ClickHandler;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import bindings.ActivityImageCustomizationBinding;
import bindings.ProgressDialogBinding;
import api.ApiClient;
import kotlin.jvm.internal.Ref;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCustomizationActivity extends AdActivity {
    /**
     * Download the activity may hold; onStop cancels it only while its status is RUNNING.
     */
    public DownloadRequest downloadTask;
    public ExerciseListViewModel exerciseListViewModel;
    /**
     * Path from the intent, kept so that choosing a negative-ratio option can reload it.
     */
    public String originalPath;
    /**
     * Path of the image currently on screen; it starts equal to originalPath and goes back to it
     * when the reset option is chosen.
     */
    public String currentPath;
    /**
     * Export option chosen in the grid; the tasks also read it when they run, and while it is null
     * neither processRatioImage overload starts any work.
     */
    public ExportApp selectedExportApp;
    public String url;
    public ActivityImageCustomizationBinding binding;
    /**
     * False for plain ratio exports and true for the slider variant, which also shows the color
     * list.
     */
    public boolean isSliderMode;

    /**
     * Name of the cache file that exports write; onPostCreate replaces it with a local file's own
     * name.
     */
    public String shareFileName = "shareTemp.png";
    public static final int DEFAULT_VALUE = 0;
    /** Runs the ratio exports off the main thread, one at a time. */
    private final ExecutorService exportExecutor = Executors.newSingleThreadExecutor();

    public final ActivityImageCustomizationBinding getBinding() {
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_image_customization, null, false);
        // id always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names that view; for example, a layout without the divider falls through
        // with id set to R.id.divider.
        int id = R.id.back;
        ImageView back = (ImageView) Logger2.findChildViewById(view, R.id.back);
        if (back != null) {
            id = R.id.color_list;
            ColorSlider colorList = (ColorSlider) Logger2.findChildViewById(view, R.id.color_list);
            if (colorList != null) {
                id = R.id.color_slider_gradient;
                ColorSlider colorSliderGradient = (ColorSlider) Logger2.findChildViewById(view, R.id.color_slider_gradient);
                if (colorSliderGradient != null) {
                    id = R.id.custom_image;
                    TextView customImage = (TextView) Logger2.findChildViewById(view, R.id.custom_image);
                    if (customImage != null) {
                        id = R.id.divider;
                        MaterialDivider divider = (MaterialDivider) Logger2.findChildViewById(view, R.id.divider);
                        if (divider != null) {
                            id = R.id.export_list;
                            RecyclerView exportList = (RecyclerView) Logger2.findChildViewById(view, R.id.export_list);
                            if (exportList != null) {
                                id = R.id.export_list_layout;
                                ConstraintLayout exportListLayout = (ConstraintLayout) Logger2.findChildViewById(view,
                                        R.id.export_list_layout);
                                if (exportListLayout != null) {
                                    id = R.id.image;
                                    ImageView image = (ImageView) Logger2.findChildViewById(view, R.id.image);
                                    if (image != null) {
                                        id = R.id.img_layout;
                                        LinearLayout imgLayout = (LinearLayout) Logger2.findChildViewById(view,
                                                R.id.img_layout);
                                        if (imgLayout != null) {
                                            // The inflated root is cast directly, so the layout's
                                            // top element must be a ConstraintLayout.
                                            ConstraintLayout rootLayout = (ConstraintLayout) view;
                                            id = R.id.rl_banner_holder;
                                            LinearLayout rlBannerHolder = (LinearLayout) Logger2.findChildViewById(view,
                                                    R.id.rl_banner_holder);
                                            if (rlBannerHolder != null) {
                                                id = R.id.share_layout;
                                                LinearLayout shareLayout = (LinearLayout) Logger2.findChildViewById(view,
                                                        R.id.share_layout);
                                                if (shareLayout != null) {
                                                    this.binding = new ActivityImageCustomizationBinding(rootLayout, back,
                                                            colorList, colorSliderGradient, customImage, divider,
                                                            exportList, exportListLayout, image, imgLayout,
                                                            rlBannerHolder, shareLayout);
                                                    setContentView(getBinding().rootView);
                                                    this.exerciseListViewModel = (ExerciseListViewModel) new ViewModelProvider(this).get(ExerciseListViewModel.class);
                                                    // The progress dialog is created once per activity;
                                                    // the single-argument processRatioImage later shows
                                                    // it and replaces this dismiss listener.
                                                    this.progressDialog = new ProgressDialog(this);
                                                    this.progressDialog.setMessage("Preparing...");
                                                    this.progressDialog.setCanceledOnTouchOutside(true);
                                                    this.progressDialog.setOnDismissListener(new ClearReferenceOnDismissListener(this, 0));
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
        // Reached only when a lookup above returned null; getResourceName turns the last tried ID
        // into a readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ((ImageView) getBinding().back).setOnClickListener(new ClickHandler(this, 5));
        // Save / return: a local image is written to the gallery, a remote one is handed back.
        ((LinearLayout) getBinding().shareLayout).setOnClickListener(new app.imagecustom.ClickHandler(this, 1));
        // The same extra seeds all three path fields, and it is null when the intent lacks it.
        String stringExtra = getIntent().getStringExtra("url");
        this.currentPath = stringExtra;
        this.originalPath = stringExtra;
        this.url = stringExtra;
        // Remote addresses containing "https" or "http" keep the name "shareTemp.png". A local
        // path that exists uses its own file name, so "/sdcard/Pictures/card.jpg" gives
        // "card.jpg". A null or missing local path leaves the default name in place.
        if (stringExtra == null || !stringExtra.contains("https")) {
            String str = this.originalPath;
            if (str == null || !str.contains("http")) {
                if (this.originalPath != null && new File(this.originalPath).exists()) {
                    String name = new File(this.originalPath).getName();
                    this.shareFileName = name;
                }
            } else {
                this.shareFileName = "shareTemp.png";
            }
        } else {
            this.shareFileName = "shareTemp.png";
        }
        Log.d("status", " path : " + this.currentPath + ": fileName:" + this.shareFileName);
        // Unless the "collage" extra is present and true, Glide loads straight into the image view
        // with a placeholder and full disk caching; collage images go through ImageLoadTarget
        // instead, without those options.
        if (getIntent() == null || !getIntent().hasExtra("collage") || !getIntent().getBooleanExtra("collage", false)) {
            Glide.with(this).load(this.currentPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.loading_icon).into((ImageView) getBinding().image);
        } else {
            RequestBuilder<Drawable> request = Glide.with(this).load(this.currentPath);
            request.into(new ImageLoadTarget(this));
        }
        String path = this.currentPath;
        // Paths containing "gif", and a null path, skip the export grid and leave it invisible.
        if (path != null && !path.contains("gif")) {
            LevelManager levelManager = LevelManager.getInstance();
            // The shared LevelManager may not have a Gson yet, so one is created before any
            // parsing.
            if (levelManager.gson == null) {
                levelManager.gson = new Gson();
            }
            FirebaseRemoteConfig remoteConfig = levelManager.preferences;
            List<ExportApp> exportAppList;
            ExportSettingList settingList;
            // The remote "export_setting" string is parsed only when preferences exist, and a null
            // result from the parse falls back to the built-in list below.
            if (remoteConfig != null
                    && (settingList = levelManager.gson.fromJson(remoteConfig.getString("export_setting"), ExportSettingList.class)) != null) {
                exportAppList = settingList.getExportAppList();
            } else {
                // Built-in export ratios used when the remote setting is missing
                ExportSettingList defaultList = null;
                try {
                    // Each ratio is width over height, so "4:5" is 0.8 and "3:2" is 1.5. The reset
                    // entry uses -1.0 because processRatioImage treats any negative ratio as
                    // "reload the original". Icon URLs are built from ApiClient's base URL.
                    defaultList = levelManager.gson.fromJson(
                            "{ \"exportAppList\": [ { \"iconUrl\": \"" + ApiClient.getBaseUrl() + "assets/redo.png\", \"ratio\": -1.0, \"title\": \"reset\" }, { \"iconUrl\": \"" + ApiClient.getBaseUrl() + "assets/ratio_1_1%20(1).webp\", \"ratio\": 1.0, \"title\": \"1:1\" }, { \"iconUrl\": \"" + ApiClient.getBaseUrl() + "assets/ratio_4_5%20(1).webp\", \"ratio\": 0.8, \"title\": \"4:5\" }, { \"iconUrl\": \"" + ApiClient.getBaseUrl() + "assets/ratio_2_3%20(1).webp\", \"ratio\": 1.5, \"title\": \"3:2\" } ] }", ExportSettingList.class);
                } catch (Exception ignored) {
                }
                // A parse failure leaves defaultList null, so the grid gets an empty list instead
                // of crashing.
                exportAppList = defaultList != null ? defaultList.getExportAppList() : new ArrayList<>();
            }
            ExportItemListener exportItemListener = new ExportItemListener(this);
            ExportSettingAdapter adapter = new ExportSettingAdapter(exportAppList, exportItemListener, this);
            // One column per export option keeps all the options in a single row. The floor of 1
            // matters because GridLayoutManager rejects a span count below 1, so an empty list
            // still gets a valid layout.
            int size = Math.max(1, exportAppList.size());
            GridLayoutManager layoutManager = new GridLayoutManager(this, size);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            ((RecyclerView) getBinding().exportList).setLayoutManager(layoutManager);
            ((RecyclerView) getBinding().exportList).setAdapter(adapter);
        } else {
            ((RecyclerView) getBinding().exportList).setVisibility(4);
        }
        // Eight preset swatches feed the color list, and both sliders then start hidden; only the
        // slider-mode processRatioImage shows the color list again.
        int[] colors = {Color.parseColor("#000000"), Color.parseColor("#FF5252"), Color.parseColor("#FFEB3B"),
                Color.parseColor("#00C853"), Color.parseColor("#00B0FF"), Color.parseColor("#D500F9"),
                Color.parseColor("#ffffff"), Color.parseColor("#8D6E63")};
        ((ColorSlider) getBinding().colorList).setColors(colors);
        ((ColorSlider) getBinding().colorList).setListener(new CallbackHandler(this, 4));
        ((ColorSlider) getBinding().colorSliderGradient).setListener(new ColorChangedListener(this, 8));
        ((ColorSlider) getBinding().colorList).setVisibility(8);
        ((ColorSlider) getBinding().colorSliderGradient).setVisibility(8);
        ((TextView) getBinding().customImage).setOnClickListener(new CustomImageClickListener(this, 1));
    }

    @Override
    public final void onStop() {
        try {
            // Copied to a local so that the status check and the cancel act on the same reference.
            DownloadRequest downloadTask = this.downloadTask;
            // Only a running request is cancelled, and any exception from the downloader is logged
            // so that super.onStop still runs.
            if ((downloadTask != null ? downloadTask.getStatus() : null) == Status.RUNNING && downloadTask != null) {
                downloadTask.cancel();
            }
        } catch (Exception e) {
            Log.e("status", "e:", e);
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Stops the export thread from taking new tasks; tasks already queued still run, and a
        // later execute call would be rejected.
        exportExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The default back behavior applies unless the intent's "is_from" extra equals
        // "notification", ignoring case.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("is_from") || !"notification".equalsIgnoreCase(getIntent().getExtras().getString("is_from"))) {
            super.onBackPressed();
        } else {
            // A screen opened from a notification finishes and starts HomeActivity with the given
            // flags, so going back leads to HomeActivity rather than just closing this screen.
            super.onBackPressed();
            finish();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(268468224);
            startActivity(intent);
        }
    }

    /**
     * Pads the image at path to the selected ratio on a background thread while progressDialog
     * shows. Does nothing unless the activity is resumed and an export option is selected.
     */
    public final void processRatioImage(String path) {
        // Exports are ignored while the activity is not resumed, so no progress dialog opens over
        // a screen that is not in front.
        if (!this.resumed) {
            return;
        }
        this.isSliderMode = false;
        ExportApp exportApp = this.selectedExportApp;
        if (exportApp != null) {
            // A negative ratio is the reset option: currentPath returns to originalPath and the
            // original is reloaded with no background work.
            if (exportApp.getRatio() < 0.0) {
                this.currentPath = this.originalPath;
                Glide.with(this).load(this.currentPath).placeholder(R.drawable.loading_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) getBinding().image);
                return;
            }
            Ref.ObjectRef<File> outputRef = new Ref.ObjectRef<>();
            // The output goes into the cache directory under shareFileName. If the image shown is
            // already that cache file, the output gets a "New" prefix so the task never reads and
            // rewrites the same file; for example, a current path of cache/card.jpg gives
            // cache/Newcard.jpg.
            File file = new File(getCacheDir(), String.valueOf(this.shareFileName));
            outputRef.element = file;
            if (file.getAbsolutePath().equals(this.currentPath)) {
                outputRef.element = new File(getCacheDir(), "New" + this.shareFileName);
            }
            // The progress dialog is shown before the task is queued, and its dismiss listener
            // replaces the one set in onCreate.
            showProgress();
            this.progressDialog.setOnDismissListener(new ProgressDismissListener());
            // outputRef is a shared holder, so the task and the scan handler it creates see the
            // same output file.
            RatioImageTask task = new RatioImageTask(path, this, outputRef);
            // Runs the task off the main thread
            exportExecutor.execute(task);
        }
    }

    /**
     * Slider-mode variant: besides padding, it shows the color list and runs ScaledRatioImageTask
     * under an AlertDialog progress view. A non-null dialog is reused, and null builds a new one.
     */
    public final void processRatioImage(String path, AlertDialog dialog) {
        if (!this.resumed) {
            return;
        }
        this.isSliderMode = true;
        ExportApp exportApp = this.selectedExportApp;
        if (exportApp != null) {
            // Reset in slider mode also hides whichever color slider is visible.
            if (exportApp.getRatio() < 0.0) {
                this.currentPath = this.originalPath;
                Glide.with(this).load(this.currentPath).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.loading_icon).into((ImageView) getBinding().image);
                if (((ColorSlider) getBinding().colorList).getVisibility() == 0) {
                    ((ColorSlider) getBinding().colorList).setVisibility(8);
                }
                if (((ColorSlider) getBinding().colorSliderGradient).getVisibility() == 0) {
                    ((ColorSlider) getBinding().colorSliderGradient).setVisibility(8);
                }
                return;
            }
            if (((ColorSlider) getBinding().colorList).getVisibility() != 0) {
                ((ColorSlider) getBinding().colorList).setVisibility(0);
            }
            // The dialog goes into a holder so that the task and its scan listener share it,
            // whether it was passed in or built here.
            Ref.ObjectRef<AlertDialog> dialogRef = new Ref.ObjectRef<>();
            dialogRef.element = dialog;
            if (dialog == null) {
                // A new dialog inflates the progress binding, can be cancelled by touch or back,
                // and starts with its bar at 0 and its text at "1%".
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomDialog);
                ProgressDialogBinding dialogBinding = ProgressDialogBinding.inflate(getLayoutInflater());
                ConstraintLayout dialogRoot = (ConstraintLayout) dialogBinding.rootView;
                builder.setView(dialogRoot);
                AlertDialog createdDialog = builder.create();
                dialogRef.element = createdDialog;
                createdDialog.setCanceledOnTouchOutside(true);
                ((AlertDialog) dialogRef.element).setCancelable(true);
                ((AlertDialog) dialogRef.element).show();
                ((ProgressBar) dialogBinding.progressBar).setProgress(0);
                String progressText = String.format("%d", 1) + "%";
                dialogBinding.progressText.setText(progressText);
                ((AlertDialog) dialogRef.element).show();
            }
            ((AlertDialog) dialogRef.element).setOnDismissListener(new DialogDismissListener(1));
            // The dismiss listener is set on every call, and a reused dialog that was dismissed is
            // shown again, because ScaledRatioImageTask skips the media scan when the dialog is
            // not showing.
            if (!((AlertDialog) dialogRef.element).isShowing()) {
                ((AlertDialog) dialogRef.element).show();
            }
            Ref.ObjectRef<File> outputRef = new Ref.ObjectRef<>();
            // Same cache naming rule as the single-argument overload, including the "New" prefix
            // when the shown image is already this file.
            File file = new File(getCacheDir(), String.valueOf(this.shareFileName));
            outputRef.element = file;
            if (file.getAbsolutePath().equals(this.currentPath)) {
                outputRef.element = new File(getCacheDir(), "New" + this.shareFileName);
            }
            ScaledRatioImageTask task = new ScaledRatioImageTask(path, this, outputRef, dialogRef);
            // Runs the task off the main thread
            exportExecutor.execute(task);
        }
    }
}
