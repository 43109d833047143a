/*
 * Runs a photo editing screen where a picture, optionally with a frame loaded from a URL, gets
 * brush strokes, filters, emoji, stickers and text, and is then saved to the gallery or shared.
 * onCreate builds the view binding by hand. onPostCreate wires the tool and filter lists, creates
 * three PhotoEditor instances over one PhotoEditorView, and loads the "url" and "path" extras.
 * Tool picks arrive in onToolSelected, which drives the editors, sheets and fragments; save and
 * share render through mainPhotoEditor into a PNG. Two flags are shared state: rewardEarned
 * decides whether the watermark is shown during rendering, and saveToGallery decides which action
 * resumes after a permission grant.
 */
package com.zalvovel.greetings.photoediting;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.ChangeBounds;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.photoediting.tools.ToolType;
import com.zalvovel.greetings.utils.CropImageActivity;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;

import adapters.ToolsAdapter;
import ads.manager.AdActivity;
import ads.manager.AdManager;
import app.callback.DispatchListener;
import app.callbacks.CallbackHandler;
import app.callbacks.ResultCallback;
import app.imagecustom.ClickHandler;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;
import app.media2.FilePathResolver;
import app.photoedit.ui.DismissClickListener;
import app.photoedit.ui.ExitClickListener;
import app.photoedit.ui.InstructionDialog;
import app.photoedit.ui.PermissionRetryListener;
import app.photoedit.ui.ScanCompletedListener;
import app.photoedit.ui.ScanResultListener;
import binding.EditImageBinding;
import androidx.viewbinding.ViewBindings;
import imageloader.ImageLoaderEngine;
import logging.Logger2;
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import fonts.FontItem;
import app.entities.SavedFile;
import textedit.TextSubmitHandler;
import viewmodels.ExerciseListViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as listener for the editors, the brush and emoji sheets, the tool, sticker and filter
 * adapters and the rewarded ad, so most user actions come back as callbacks on this one object.
 */
public final class FrameEditImageActivity extends AdActivity implements OnPhotoEditorListener, View.OnClickListener, BrushSheet.BrushListener, EmojiSheet.EmojiListener, ToolsAdapter.ToolSelectListener, StickerAdapter.StickerListener, FilterViewAdapter.FilterListener, OnUserEarnedRewardListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Assigned in onCreate only when every required view is found; later methods reach views
     * through getBinding(), so they assume onCreate completed.
     */
    public EditImageBinding binding;
    /**
     * Receives brush, eraser, opacity, size and filter changes, and is the editor whose saveAsFile
     * produces the saved and shared images.
     */
    public PhotoEditor mainPhotoEditor;
    public BrushSheet brushSheet;
    public EmojiSheet emojiSheet;
    /**
     * True while the filter list is slid into view; onBackPressed checks it before offering to
     * leave the screen.
     */
    public boolean filterPanelShown;
    /**
     * Set to true when a rewarded ad pays out and never set back in this class; while false,
     * download and share show the watermark before rendering.
     */
    public boolean rewardEarned;
    /**
     * Built like the other editors but without pinch text scaling; its views are cleared when a
     * new picture is loaded, and it must be non-null for the frame to be reloaded.
     */
    public PhotoEditor urlPhotoEditor;
    /**
     * Takes added images and emoji and serves undo and redo; it must also be non-null for the
     * watermark to be shown before saving or sharing.
     */
    public PhotoEditor editPhotoEditor;
    /**
     * Frame URL from the "url" extra, kept so that loadImageFromPath can put the frame back after
     * replacing the picture.
     */
    public String imageUrl;
    /**
     * The "is_from" extra; a value of "link" or "notification" makes Back go to HomeActivity
     * instead of asking whether to save.
     */
    public String sourceFrom;
    public ExerciseListViewModel mContentListViewModel;
    public final ToolsAdapter toolsAdapter;
    /**
     * Reused by setFilterPanelShown, which clones the current layout into it on every call, so no
     * constraints from an earlier call carry over.
     */
    public final ConstraintSet constraintSet;
    /**
     * Remembers whether the last request was a save (true) or a share (false), so
     * onPermissionResult resumes the right action after the permission dialog. Starts as true.
     */
    public boolean saveToGallery;
    /**
     * Both launchers are registered in the constructor because registerForActivityResult has to
     * run before the activity is started. Picker results go to a ResultCallback and crop results
     * to a DispatchListener.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher;
    public final ActivityResultLauncher<Intent> cropLauncher;

    public FrameEditImageActivity() {
        super();
        this.toolsAdapter = new ToolsAdapter(this);
        this.constraintSet = new ConstraintSet();
        this.saveToGallery = true;
        ActivityResultContracts.StartActivityForResult activityResultContract = new ActivityResultContracts.StartActivityForResult();
        ResultCallback resultCallback = new ResultCallback(this, 9);
        this.imagePickerLauncher = registerForActivityResult(activityResultContract, resultCallback);
        ActivityResultContracts.StartActivityForResult activityResultContract2 = new ActivityResultContracts.StartActivityForResult();
        DispatchListener dispatchListener = new DispatchListener(this, 10);
        this.cropLauncher = registerForActivityResult(activityResultContract2, dispatchListener);
    }

    /**
     * Called from onRequestPermissionsResult with the outcome for the first permission. On a grant
     * it repeats the save or share that was blocked, chosen by saveToGallery; on a denial it does
     * nothing.
     */
    @Override
    public final void onPermissionResult(String permission, boolean granted) {
        if (granted) {
            if (this.saveToGallery) {
                this.saveImage();
            } else {
                this.shareImage();
            }
        }

    }

    /**
     * Renders the edited image to temp.png in the cache directory, then has it scanned and hands
     * it to ScanResultListener. If Utils.verifyMediaImagesPermissions reports no permission,
     * nothing at all happens.
     */
    public final void shareImage() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            this.showSavingProgress();
            final File file = new File(this.getCacheDir(), "temp.png");

            try {
                // Deleting and recreating the file means every share starts from an empty
                // temp.png, so an older render is never left in place.
                if (file.exists())
                    file.delete();

                file.createNewFile();

                // With clear-views disabled, stickers, text and strokes stay on screen after
                // rendering; with transparency enabled, transparent pixels are kept in the PNG.
                SaveSettings saveSettings = new SaveSettings.Builder().setClearViewsEnabled(false).setTransparencyEnabled(true).build();
                PhotoEditor photoEditor = mainPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.saveAsFile(file.getAbsolutePath(),
                            saveSettings,
                            (new PhotoEditor.OnSaveListener() {

                                @Override
                                public final void onSuccess(String imagePath) {

                                    // The watermark that the caller made visible before rendering
                                    // is hidden again once the file is written.
                                    if (rewardEarned == false && editPhotoEditor != null)
                                        removeWatermark();

                                    // A reported success is still checked against the file on
                                    // disk; if the file is missing, the method ends with a toast
                                    // instead of a scan.
                                    if (!file.exists()) {
                                        FrameEditImageActivity.this.dismissProgress();
                                        Toast.makeText(FrameEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    FrameEditImageActivity.this.dismissProgress();
                                    FileProvider.getUriForFile(FrameEditImageActivity.this.getApplicationContext(), FrameEditImageActivity.this.getPackageName() + ".provider", file);
                                    // The scan registers the PNG with the media store, and the
                                    // listener receives this activity and the file once scanning
                                    // ends.
                                    MediaScannerConnection.scanFile(FrameEditImageActivity.this, new String[]{file.getAbsolutePath()}, null, new ScanResultListener(0, FrameEditImageActivity.this, file));
                                }

                                @Override
                                public final void onFailure(Exception exception) {
                                    // Render failures arrive on this callback rather than as
                                    // exceptions, so the progress indicator also has to be
                                    // dismissed here.
                                    dismissProgress();
                                    showSnackbar("Failed to save Image");
                                }

                            }));
                }
            } catch (IOException ioException) {
                // createNewFile can throw. In that case rendering is skipped, progress is
                // dismissed, and the exception message, if there is one, is shown.
                ioException.printStackTrace();
                this.dismissProgress();
                String message = ioException.getMessage();
                if (message != null) {
                    this.showSnackbar(message);
                }
            }

        }

    }

    /**
     * Inflates the layout and looks up each required view in turn, recording its ID in missingId
     * before each lookup. The first lookup that returns null drops out of the nested checks to the
     * throw at the end, and the message names that view. For example, if binText is missing,
     * missingId still holds R.id.binText. Only when every view is present is the binding built,
     * the content view set and the view model obtained.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = this.getLayoutInflater().inflate(R.layout.activity_edit_image, null, false);
        int missingId = R.id.binImage;
        ImageView binImage = (ImageView) Logger2.findChildViewById(rootView, R.id.binImage);
        if (binImage != null) {
            missingId = R.id.binText;
            TextView binText = (TextView) Logger2.findChildViewById(rootView, R.id.binText);

            if (binText != null) {
                missingId = R.id.delte_imageIv;
                FrameLayout delteImageIv = (FrameLayout) Logger2.findChildViewById(rootView, R.id.delte_imageIv);

                if (delteImageIv != null) {
                    missingId = R.id.download_tv;
                    AppCompatTextView downloadTv = (AppCompatTextView) Logger2.findChildViewById(rootView, R.id.download_tv);

                    if (downloadTv != null) {
                        missingId = R.id.edit_image_recycle_bin;
                        ImageView editImageRecycleBin = (ImageView) Logger2.findChildViewById(rootView, R.id.edit_image_recycle_bin);

                        if (editImageRecycleBin != null) {
                            missingId = R.id.edit_layout_group;
                            Group editLayoutGroup = (Group) Logger2.findChildViewById(rootView, R.id.edit_layout_group);

                            if (editLayoutGroup != null) {
                                missingId = R.id.group2;
                                Group group2 = (Group) Logger2.findChildViewById(rootView, R.id.group2);

                                if (group2 != null) {
                                    missingId = R.id.imgClose;
                                    ImageView imgClose = (ImageView) Logger2.findChildViewById(rootView, R.id.imgClose);

                                    if (imgClose != null) {
                                        missingId = R.id.loader_image_edit;
                                        ShimmerFrameLayout loaderImageEdit = (ShimmerFrameLayout) Logger2.findChildViewById(rootView, R.id.loader_image_edit);

                                        if (loaderImageEdit != null) {
                                            missingId = R.id.main_frame_layout;
                                            ConstraintLayout mainFrameLayout = (ConstraintLayout) Logger2.findChildViewById(rootView, R.id.main_frame_layout);

                                            if (mainFrameLayout != null) {
                                                missingId = R.id.photoEditorView;
                                                PhotoEditorView photoEditorView = (PhotoEditorView) Logger2.findChildViewById(rootView, R.id.photoEditorView);

                                                if (photoEditorView != null) {
                                                    missingId = R.id.popup_framelayout;
                                                    FrameLayout popupFramelayout = (FrameLayout) Logger2.findChildViewById(rootView, R.id.popup_framelayout);

                                                    if (popupFramelayout != null) {
                                                        missingId = R.id.remove_logo_edit_image_bt;
                                                        TextView removeLogoEditImageBt = (TextView) Logger2.findChildViewById(rootView, R.id.remove_logo_edit_image_bt);

                                                        if (removeLogoEditImageBt != null) {
                                                            missingId = R.id.rl_banner_holder;
                                                            LinearLayout rlBannerHolder = (LinearLayout) Logger2.findChildViewById(rootView, R.id.rl_banner_holder);

                                                            if (rlBannerHolder != null) {
                                                                // The root itself must be a ConstraintLayout; any
                                                                // other root type fails this cast with a
                                                                // ClassCastException, not the missing-view message.
                                                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                                missingId = R.id.rvConstraintTools;
                                                                RecyclerView rvConstraintTools = (RecyclerView) Logger2.findChildViewById(rootView, R.id.rvConstraintTools);

                                                                if (rvConstraintTools != null) {
                                                                    missingId = R.id.rvFilterView;
                                                                    RecyclerView rvFilterView = (RecyclerView) Logger2.findChildViewById(rootView, R.id.rvFilterView);

                                                                    if (rvFilterView != null) {
                                                                        missingId = R.id.share_tv;
                                                                        AppCompatTextView shareTv = (AppCompatTextView) Logger2.findChildViewById(rootView, R.id.share_tv);

                                                                        if (shareTv != null) {
                                                                            missingId = R.id.shimmer_edit_image_layout;
                                                                            LinearLayout shimmerEditImageLayout = (LinearLayout) Logger2.findChildViewById(rootView, R.id.shimmer_edit_image_layout);

                                                                            if (shimmerEditImageLayout != null) {
                                                                                missingId = R.id.textView31;
                                                                                TextView textView31 = (TextView) Logger2.findChildViewById(rootView, R.id.textView31);

                                                                                if (textView31 != null) {
                                                                                    missingId = R.id.txtCurrentTool;
                                                                                    TextView txtCurrentTool = (TextView) Logger2.findChildViewById(rootView, R.id.txtCurrentTool);

                                                                                    if (txtCurrentTool != null) {
                                                                                        missingId = R.id.watermark_textview;
                                                                                        ImageView watermarkTextview = (ImageView) Logger2.findChildViewById(rootView, R.id.watermark_textview);

                                                                                        if (watermarkTextview != null) {
                                                                                            this.binding = new EditImageBinding(rootLayout, binImage, binText, delteImageIv, downloadTv, editImageRecycleBin, editLayoutGroup, group2, imgClose, loaderImageEdit, photoEditorView, popupFramelayout, removeLogoEditImageBt, mainFrameLayout, rvConstraintTools, rvFilterView, shareTv, shimmerEditImageLayout, txtCurrentTool, watermarkTextview);
                                                                                            this.setContentView(this.getBinding().getRoot());
                                                                                            // The view model is scoped to this activity, and
                                                                                            // saveImage later sends it a record of each saved
                                                                                            // file.
                                                                                            mContentListViewModel = new ViewModelProvider(this).get(ExerciseListViewModel.class);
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
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the recorded ID into its
        // resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate, so the binding exists. Shows the shimmer placeholder and hides the edit
     * controls until an image source is found in the intent. With neither a "url" extra nor a
     * non-null "path" extra, the placeholder keeps running.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!this.getBinding().loaderImageEdit.isShimmerStarted()) {
            this.getBinding().loaderImageEdit.startShimmer();
        }

        // The values 0 and 8 are View.VISIBLE and View.GONE, and they are used this way throughout
        // the class.
        this.getBinding().shimmerEditImageLayout.setVisibility(0);
        this.getBinding().editLayoutGroup.setVisibility(8);
        this.getBinding().group2.setVisibility(8);
        this.getBinding().imgClose.setOnClickListener(this);
        // The share and download buttons go through the same steps as the SHARE and DOWNLOAD
        // tools.
        this.getBinding().shareTv.setOnClickListener(view -> onShareClicked(this, view));
        this.getBinding().downloadTv.setOnClickListener(view -> onDownloadClicked(this, view));
        // The remove-logo button starts visible and is hidden two seconds after a reward is
        // earned.
        this.getBinding().removeLogoEditImageBt.setOnClickListener(new ClickHandler(this, 6));
        AdManager.preloadAds(this);
        this.getBinding().removeLogoEditImageBt.setVisibility(0);
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");

        brushSheet = new BrushSheet();
        this.emojiSheet = new EmojiSheet();

        // Each sheet reports back through its listener field, so both fields are set before either
        // sheet can be shown.
        this.emojiSheet.listener = this;

        brushSheet.listener = this;

        //setup tools recycler view
        RecyclerView.LayoutManager toolsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.getBinding().rvConstraintTools.setLayoutManager(toolsLayoutManager);
        // Both lists use vertical LinearLayoutManagers; the tools adapter reports picks to
        // onToolSelected.
        this.getBinding().rvConstraintTools.setAdapter(this.toolsAdapter);

        //setup filters recycler view
        RecyclerView.LayoutManager filtersLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.getBinding().rvFilterView.setLayoutManager(filtersLayoutManager);
        // The filter adapter is given this activity and reports picks to onFilterSelected.
        this.getBinding().rvFilterView.setAdapter(new FilterViewAdapter(this));

        //Setup images Editors
        // Added views dropped on delte_imageIv are removed (the drag-to-bin area).
        this.mainPhotoEditor = new PhotoEditor.Builder(this, this.getBinding().photoEditorView).setPinchTextScalable(true).setDeleteView(this.getBinding().delteImageIv).build();

        // All three editors are built on the same PhotoEditorView and the same delete view; each
        // tool chooses which of the three fields it calls.
        this.urlPhotoEditor = new PhotoEditor.Builder(this, this.getBinding().photoEditorView).setPinchTextScalable(false).setDeleteView(this.getBinding().delteImageIv).build();

        this.editPhotoEditor = new PhotoEditor.Builder(this, this.getBinding().photoEditorView).setPinchTextScalable(true).setDeleteView(this.getBinding().delteImageIv).build();

        // Each editor reports to this activity, so drag, add, remove and text-edit callbacks
        // arrive here whichever editor raised them.
        if (this.mainPhotoEditor != null)
            this.mainPhotoEditor.setOnPhotoEditorListener(this);

        if (this.urlPhotoEditor != null)
            this.urlPhotoEditor.setOnPhotoEditorListener(this);

        this.editPhotoEditor.setOnPhotoEditorListener(this);


        // The frame is loaded as soon as the URL is read; imageUrl is stored afterwards so that
        // loadImageFromPath can apply it again.
        if (this.getIntent().hasExtra("url")) {
            String imageUrl = this.getIntent().getStringExtra("url");

            if (this.getIntent().hasExtra("is_from"))
                sourceFrom = this.getIntent().getStringExtra("is_from");

            if (this.getBinding().loaderImageEdit.isShimmerStarted()) {
                this.getBinding().loaderImageEdit.stopShimmer();
            }

            // Stopping the shimmer and showing the edit group reveals the controls once an image
            // source is known.
            this.getBinding().shimmerEditImageLayout.setVisibility(8);
            this.getBinding().editLayoutGroup.setVisibility(0);

            if (urlPhotoEditor != null) {
                loadFrame(imageUrl);
            }

            this.imageUrl = imageUrl;
        }

        // Both extras may be present. The frame from "url" is loaded first, and then
        // loadImageFromPath clears the added views and reloads the frame together with the picture
        // from "path".
        if (getIntent().hasExtra("path")) {
            String path = getIntent().getStringExtra("path");
            if (path != null) {
                if (this.getBinding().loaderImageEdit.isShimmerStarted()) {
                    this.getBinding().loaderImageEdit.stopShimmer();
                }
                this.getBinding().shimmerEditImageLayout.setVisibility(8);
                this.getBinding().editLayoutGroup.setVisibility(0);
                loadImageFromPath(path);
            }
        }

    }

    /**
     * Replaces the picture under the editors with the file at imagePath. Views added through
     * mainPhotoEditor and urlPhotoEditor are cleared first. The decoded bitmap then becomes the
     * source image, and the frame from imageUrl is loaded again; loadFrame skips a null URL. Any
     * exception is only logged, leaving the screen in whatever state had been reached.
     */
    public final void loadImageFromPath(String imagePath) {
        try {

            if (mainPhotoEditor != null) {
                mainPhotoEditor.clearAllViews();
            }

            if (urlPhotoEditor != null) {
                urlPhotoEditor.clearAllViews();
            }

            // decodeFile returns null for a missing or undecodable file, and that null is then set
            // as the source, leaving the source image empty.
            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);

            if (mainPhotoEditor != null) {
                getBinding().photoEditorView.getSource().setImageBitmap(imageBitmap);

            }

            if (urlPhotoEditor != null) {
                loadFrame(imageUrl);
            }

            if (editPhotoEditor != null) {
                editPhotoEditor.clearHelperBox();
            }


        } catch (Exception e) {
            Log.e("status", " error : " + e.getMessage());
        }

    }

    /**
     * Skips a sheet that is already added, because showing the same fragment twice would fail. The
     * fragment's own tag is reused as the show tag.
     */
    public final void showSheet(BottomSheetDialogFragment sheet) {
        if (sheet != null && !sheet.isAdded()) {
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        }

    }

    /**
     * Back is handled in priority order. A fragment on the back stack, such as the sticker panel,
     * is popped first. Next, an open filter panel is closed. Then a screen opened from a link or
     * notification goes to HomeActivity. Otherwise a Save/Cancel/Discard dialog is shown.
     */
    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else if (this.filterPanelShown) {
            Log.d("status", " 1");
            this.setFilterPanelShown(false);
            TextView currentTool = this.getBinding().txtCurrentTool;
            // Closing the filter panel resets the tool label to the app name.
            currentTool.setText(R.string.app_name);
        } else {
            boolean hasSource;
            // A null or empty sourceFrom counts as having no source and leads to the save dialog.
            if (this.sourceFrom != null && this.sourceFrom.length() > 0) {
                hasSource = true;
            } else {
                hasSource = false;
            }

            if (hasSource && ("link".equals(sourceFrom) || "notification".equals(sourceFrom))) {

                Intent homeIntent = new Intent(this, HomeActivity.class);
                homeIntent.setFlags(268468224);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                // addNextIntentWithParentStack places HomeActivity together with its declared
                // parents, and super.onBackPressed then finishes this screen.
                stackBuilder.addNextIntentWithParentStack(homeIntent);
                stackBuilder.startActivities();
                super.onBackPressed();
            } else {
                // Ask whether to save, cancel or discard the edited image
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                String discardString = getString(R.string.msg_save_image);
                builder.setMessage(discardString);

                PermissionRetryListener saveBtnListener = new PermissionRetryListener(this);
                builder.setPositiveButton("Save", saveBtnListener);

                DismissClickListener cancelBtnListener = new DismissClickListener();
                builder.setNegativeButton("Cancel", cancelBtnListener);

                ExitClickListener discardBtnListener = new ExitClickListener(this);
                builder.setNeutralButton("Discard", discardBtnListener);

                builder.create().show();
            }
        }
    }

    /**
     * Renders the edited image to a new PNG from Utils.getImageFile, records it through the view
     * model, and has it scanned into the media store. Like shareImage, it needs the media
     * permission and does nothing without it.
     */
    public final void saveImage() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            this.showSavingProgress();
            // The millisecond timestamp keeps file names apart, so each save creates a new file,
            // named WishMe_Photo followed by the current millis and .png, instead of overwriting
            // an earlier one.
            String fileName = "WishMe_Photo" + System.currentTimeMillis() + ".png";
            final File imgFile = Utils.getImageFile(fileName);
            try {
                // An IOException from creating the file skips rendering and lands in the catch
                // below.
                imgFile.createNewFile();

                SaveSettings stickerSettings = new SaveSettings.Builder().setClearViewsEnabled(false).setTransparencyEnabled(true).build();
                PhotoEditor photoEditor = mainPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.saveAsFile(imgFile.getAbsolutePath(),
                            stickerSettings,
                            (new PhotoEditor.OnSaveListener() {

                                @Override
                                public final void onSuccess(String imagePath) {
                                    if (rewardEarned == false && editPhotoEditor != null)
                                        removeWatermark();

                                    File file = imgFile;
                                    if (!file.exists()) {
                                        FrameEditImageActivity.this.dismissProgress();
                                        Toast.makeText(FrameEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    FrameEditImageActivity.this.dismissProgress();
                                    // Each successful save is recorded through the view model with
                                    // the file's absolute path.
                                    SavedFile savedFile = new SavedFile(0, file.getAbsolutePath(), false);
                                    mContentListViewModel.saveExercise(savedFile);
                                    FileProvider.getUriForFile(FrameEditImageActivity.this.getApplicationContext(), FrameEditImageActivity.this.getPackageName() + ".provider", file);

                                    // ScanCompletedListener receives this activity and the saved
                                    // file once the media scan finishes.
                                    MediaScannerConnection.scanFile(FrameEditImageActivity.this, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener(FrameEditImageActivity.this, file));
                                }

                                @Override
                                public final void onFailure(Exception exception) {
                                    dismissProgress();
                                    showSnackbar("Failed to save Image");
                                }
                            }));
                }
            } catch (IOException e) {
                e.printStackTrace();
                dismissProgress();
                String message = e.getMessage();
                if (message != null) {
                    showSnackbar(message);
                }
            }
        }
    }

    @Override
    public final void onStartViewChangeListener(ViewType viewType) {
        Log.d("photoEditor", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
        // While a view is dragged the bin shows; dropping it on delte_imageIv removes it.
        this.getBinding().group2.setVisibility(0);
    }

    /**
     * Adds a bitmap reported by an editor as an image on editPhotoEditor, turning brush drawing
     * off on that editor first. The tool label switches to Sticker even when editPhotoEditor is
     * null.
     */
    @Override
    public final void onBitmapCaptured(Bitmap bitmap) {
        PhotoEditor editPE = this.editPhotoEditor;
        if (editPE != null) {
            Log.i("PhotoEditor", "addImage");
            editPE.setBrushDrawingMode(false);
            // The added view can be dragged onto the delete view given to the builder.
            editPE.addImage(bitmap);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_sticker);
    }

    @Override
    public final void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        String message = "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
        Log.d("photoEditor", message);
    }

    /**
     * Hides the bin once a drag ends, pairing with the start callback that showed it.
     */
    @Override
    public final void onStopViewChangeListener(ViewType viewType) {
        Log.d("photoEditor", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
        this.getBinding().group2.setVisibility(8);
    }

    /**
     * Touches on the source image are deliberately ignored.
     */
    @Override
    public final void onTouchSourceImage(android.view.MotionEvent event) {
    }

    /**
     * The filter is applied on mainPhotoEditor, the editor whose render becomes the saved or
     * shared file.
     */
    @Override
    public final void onFilterSelected(PhotoFilter photoFilter) {
        if (this.mainPhotoEditor != null) {
            this.mainPhotoEditor.setFilterEffect(photoFilter);
        }
    }

    /**
     * The frame chosen for this screen ("url" extra) is shown over the picture, below the added
     * stickers and texts.
     */
    public final void loadFrame(String url) {
        if (url != null) {
            // Glide loads the URL asynchronously into the frame_overlay view inside
            // photoEditorView; a null URL leaves any earlier frame in place.
            Glide.with(this).load(url).into((ImageView) this.getBinding().photoEditorView.findViewById(R.id.frame_overlay));
        }
    }

    /**
     * The app's mark is shown over the picture while it is rendered, unless a reward removed it.
     */
    public final void addWatermark() {
        this.getBinding().watermarkTextview.setVisibility(0);
    }

    /**
     * Hides the mark again; each successful render calls this while no reward has been earned.
     */
    public final void removeWatermark() {
        this.getBinding().watermarkTextview.setVisibility(8);
    }

    /**
     * Dispatches a tool pick from ToolsAdapter, and each case returns at once. Brush, eraser and
     * filter act on mainPhotoEditor, while undo and redo act on editPhotoEditor. Where a case sets
     * txtCurrentTool, the label names the active tool.
     */
    @Override
    public final void onToolSelected(ToolType toolType) {

        BottomSheetDialogFragment sheet;
        switch (toolType) {
            // Enables drawing on the main editor, then opens the brush sheet, whose color, opacity
            // and size changes come back through onColorChanged, onOpacityChanged and
            // onBrushSizeChanged.
            case BRUSH: {
                if (mainPhotoEditor != null) {
                    mainPhotoEditor.setBrushDrawingMode(true);
                }

                getBinding().txtCurrentTool.setText(R.string.label_brush);
                sheet = this.brushSheet;
                showSheet(sheet);
                return;
            }

            case TEXT: {

                // The dialog starts with empty text, white color, centered gravity and no font;
                // the CallbackHandler receives what is submitted.
                AddTextDialogFragment addTextDialog = AddTextDialogFragment.newInstance(this, "", ContextCompat.getColor(this, R.color.white), Gravity.CENTER, null);
                addTextDialog.listener = new CallbackHandler(this, 7);

                return;
            }

            case ERASER: {
                if (mainPhotoEditor != null) {
                    // Each stroke erases pixels to transparent instead of painting.
                    mainPhotoEditor.brushEraser();
                }

                getBinding().txtCurrentTool.setText(R.string.label_eraser_mode);
                return;
            }

            case FILTER: {

                getBinding().txtCurrentTool.setText(R.string.label_filter);
                // Sets the flag and animates the filter list into view. While the flag is set,
                // Back closes the panel first.
                setFilterPanelShown(true);

                return;
            }

            case EMOJI: {
                // The emoji sheet reports back through onEmojiSelected, which adds the emoji on
                // editPhotoEditor.
                sheet = emojiSheet;
                showSheet(sheet);
                return;
            }

            case STICKER: {
                // The sticker panel is a fragment placed in popup_framelayout and added to the
                // back stack, so Back pops it before doing anything else.
                Fragment stickerBottomSheetFragment = new StickerBottomSheetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.popup_framelayout, stickerBottomSheetFragment);
                transaction.addToBackStack("" + stickerBottomSheetFragment.getId());
                transaction.commit();
                return;
            }

            case CHANGE_IMAGE: {
                // Without the media permission nothing is launched. onPermissionResult does not
                // reopen the picker after a grant, because it only resumes a save or a share.
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    ImagePickerBuilder imagePickerBuilder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());

                    imagePickerBuilder.setSingleSelection();
                    imagePickerBuilder.setMaxSelection(1);
                    imagePickerBuilder.setSelectedImages(new ArrayList<>(Collections.singleton(MimeType.GIF)));
                    imagePickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                    imagePickerBuilder.setColumnCount(Color.parseColor("#000000"));
                    imagePickerBuilder.setDefaultSpans();
                    imagePickerBuilder.enableCamera();
                    imagePickerBuilder.disableFolderView();
                    imagePickerBuilder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
                    imagePickerBuilder.setAllImagesTitle();
                    ImagePickerConfig.allImagesTitle = "Select Images";

                    imagePickerBuilder.setMaxReachedMessage();
                    imagePickerBuilder.setEmptyMessage();
                    // The result comes back through imagePickerLauncher to the ResultCallback
                    // registered in the constructor.
                    imagePickerBuilder.launch(imagePickerLauncher);
                }

                return;
            }

            case DOWNLOAD: {
                // The flag is set before the permission check, so a grant that arrives later
                // resumes a save.
                saveToGallery = true;
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    // Without a reward, the watermark is shown before rendering, and saveImage
                    // hides it again on success.
                    if (!rewardEarned) {
                        PhotoEditor editPE = this.editPhotoEditor;
                        if (editPE != null) {
                            addWatermark();
                        }
                    }

                    this.saveImage();
                }

                return;
            }

            case SHARE: {
                // Same steps as DOWNLOAD, but the flag is cleared, so a grant that arrives later
                // resumes a share.
                saveToGallery = false;
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    if (!rewardEarned) {
                        PhotoEditor editPE = this.editPhotoEditor;
                        if (editPE != null) {
                            addWatermark();
                        }
                    }

                    this.shareImage();
                }

                return;
            }

            case UNDO: {

                // Undo and redo reach only editPhotoEditor, not mainPhotoEditor.
                PhotoEditor photoEditor = this.editPhotoEditor;
                if (photoEditor != null) {





                    photoEditor.undo();
                }

                return;
            }

            // Redo mirrors undo using the redo list.
            case REDO: {
                PhotoEditor photoEditor = this.editPhotoEditor;
                if (photoEditor != null) {




                    photoEditor.redo();
                }

                return;
            }

            default:
                return;
        }
    }

    /**
     * Acts only on request code 1 and only on the first permission in the result. An empty
     * grantResults array, as when the request is interrupted, is ignored. A value of 0 is
     * PackageManager.PERMISSION_GRANTED.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Utils.verifyMediaImagesPermissions asks with request code 1; AdActivity handles code 52 itself.
        if (requestCode == 1 && grantResults.length > 0) {
            boolean granted;
            if (grantResults[0] == 0) {
                granted = true;
            } else {
                granted = false;
            }

            String permission = permissions[0];
            this.onPermissionResult(permission, granted);
        }

    }

    /**
     * Slides the filter list in or out by rewriting its horizontal constraints and animating the
     * change. When shown, START is tied to the parent's START and END to the parent's END, so the
     * list spans the layout. When hidden, START is tied to the parent's END and END is cleared,
     * which puts the list just past the parent's end edge. The ChangeBounds transition runs 350 ms
     * with an anticipate-overshoot curve of tension 1.0.
     */
    public final void setFilterPanelShown(boolean isShown) {
        this.filterPanelShown = isShown;
        ConstraintSet set = this.constraintSet;
        // Cloning first copies every current constraint, so applying the set changes only the
        // filter list's edges.
        set.clone(this.getBinding().mainFrameLayout);
        View filterView;
        int filterViewId;
        if (isShown) {
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            // Clearing START before reconnecting it removes the START-to-parent-END link left by
            // the hidden state.
            set.clear(filterViewId, ConstraintSet.START);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.connect(filterViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.connect(filterViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.connect(filterViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.clear(filterViewId, ConstraintSet.END);
        }

        Transition transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        ConstraintLayout layout = this.getBinding().mainFrameLayout;
        // beginDelayedTransition must come before applyTo so that the transition can capture both
        // the old and the new bounds.
        TransitionManager.beginDelayedTransition(layout, transition);
        set.applyTo(this.getBinding().mainFrameLayout);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    /**
     * Like the opacity and size callbacks, a color change applies only to mainPhotoEditor and
     * resets the tool label to Brush.
     */
    @Override
    public final void onColorChanged(int colorCode) {
        if (this.mainPhotoEditor != null) {
            this.mainPhotoEditor.setBrushColor(colorCode);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Converts a 0 to 100 percentage into a 0 to 255 alpha, truncating the result. For example, 50
     * gives 50/100*255 = 127.5, stored as 127, and 100 gives 255.
     */
    @Override
    public final void onOpacityChanged(int oppercity) {
        double opacity = (double) oppercity;
        int opValue = (int) (opacity / (double) 100 * (double) 255);
        if (this.mainPhotoEditor != null) {
            this.mainPhotoEditor.setOpacity(opValue);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * The same value sets both the brush size and the eraser size, so switching to the eraser
     * keeps the stroke width.
     */
    @Override
    public final void onBrushSizeChanged(int sizze) {
        float brushEraserSize = (float) sizze;
        if (this.mainPhotoEditor != null) {
            this.mainPhotoEditor.setBrushSize(brushEraserSize);
            this.mainPhotoEditor.setBrushEraserSize(brushEraserSize);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Reopens the text dialog for an existing text view, prefilled with its text, color, gravity
     * and typeface; the FontItem carries an empty name.
     */
    @Override
    public final void onEditTextChangeListener(View rootView, String text, int colorCode) {
        TextView textView = rootView.findViewById(ja.burhanrashid52.photoeditor.R.id.tvPhotoEditorText);
        onTextAdded(rootView, text, colorCode, textView.getGravity(), new FontItem("", textView.getTypeface()));
    }

    /**
     * The submit handler receives this activity, the edited root view and the font item along with
     * the prefilled dialog.
     */
    public final void onTextAdded(View rootView, String text, int colorCode, int gravity, FontItem fontItem) {
        AddTextDialogFragment textDialog = AddTextDialogFragment.newInstance(this, text, colorCode, gravity, fontItem);
        textDialog.listener = new TextSubmitHandler(this, rootView, fontItem, 4);
    }

    /**
     * Adds the emoji on editPhotoEditor after turning brush drawing off there. The instruction
     * dialog appears on each pick while the "emoji" preference is false; it is sized to full width
     * and wrapped height, since -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
     */
    @Override
    public final void onEmojiSelected(String emojiUnicode) {
        PhotoEditor photoEditor = this.editPhotoEditor;
        if (photoEditor != null) {
            photoEditor.setBrushDrawingMode(false);
            Log.i("sticker", "setting emojiTypefacenullemojiname:".concat(emojiUnicode));
            photoEditor.addEmoji(emojiUnicode);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_emoji);
        if (!MyApplication.instance2.getPrefBoolean("emoji")) {
            InstructionDialog instructions = new InstructionDialog(this, "emoji");
            instructions.show();
            instructions.setCancelable(true);
            Window window = instructions.getWindow();
            window.setLayout(-1, -2);
        }

    }

    @Override
    public final void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        String message = "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
        Log.d("photoEditor", message);
    }

    /**
     * Same steps as the SHARE tool: set the flag, check permission, add the watermark unless
     * a reward removed it, then share.
     */
    private static void onShareClicked(FrameEditImageActivity activity, View view) {
        activity.saveToGallery = false;
        Boolean granted = Utils.verifyMediaImagesPermissions(activity);
        if (granted) {
            boolean rewardEarned = activity.rewardEarned;
            if (!rewardEarned) {
                PhotoEditor editPhotoEditor = activity.editPhotoEditor;
                if (editPhotoEditor != null) {
                    activity.addWatermark();
                }
            }

            activity.shareImage();
        }

    }

    /**
     * Download-button counterpart of onShareClicked: it sets saveToGallery to true, checks the
     * permission, shows the watermark unless a reward was earned, and then saves.
     */
    private static void onDownloadClicked(FrameEditImageActivity activity, View view) {
        activity.saveToGallery = true;
        Boolean granted = Utils.verifyMediaImagesPermissions(activity);
        if (granted) {
            boolean rewardEarned = activity.rewardEarned;
            if (!rewardEarned) {
                PhotoEditor editPhotoEditor = activity.editPhotoEditor;
                if (editPhotoEditor != null) {
                    activity.addWatermark();
                }
            }

            activity.saveImage();
        }

    }

    /**
     * Only the close button is routed here, and it goes through the back dispatcher rather than
     * calling onBackPressed directly.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgClose) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Returns null until onCreate has built the binding.
     */
    public final EditImageBinding getBinding() {
        return this.binding;
    }

    /**
     * Records the reward and, 2000 ms later on the looper of the calling thread, hides the
     * remove-logo button: later saves and shares are made without the mark.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Logger2.log("onUserEarnedReward from RewardedInterstitialAd");
        rewardEarned = true;
        (new Handler()).postDelayed(() -> getBinding().removeLogoEditImageBt.setVisibility(8), 2000L);
    }

    /**
     * Takes an activity result. On RESULT_OK (-1) it reads the "intent_path" Uri extra, using the
     * typed getParcelableExtra on API 33 and above and the older form below that. A missing intent
     * or extra does nothing. Otherwise the Uri is turned into a file path and passed under "uri"
     * to CropImageActivity, launched through cropLauncher. Any other result code shows a
     * cancellation toast.
     */
    public static void handleCropResult(FrameEditImageActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Uri pickedUri;

            Intent data = result.getData();

            if (Build.VERSION.SDK_INT >= 33) {
                pickedUri = data == null ? null : (Uri) data.getParcelableExtra("intent_path", Uri.class);
            } else {
                pickedUri = data == null ? null : (Uri) data.getParcelableExtra("intent_path");
            }
            if (pickedUri != null) {
                Intent intent = new Intent(activity, CropImageActivity.class);
                intent.putExtra("uri", FilePathResolver.getFilePath(activity, pickedUri));
                activity.cropLauncher.launch(intent);
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }

    }

}
