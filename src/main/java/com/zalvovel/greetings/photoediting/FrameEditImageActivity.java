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
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.b1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import com.facebook.imagepipeline.cache.n_2;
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
import engine.ImageLoaderEngine;
import helpers.Logger2;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.ViewType;
import of.BrushDrawingView;
import of.BrushStateListener;
import of.BrushStroke;
import of.CloseEditorListener;
import of.CloseImageListener;
import of.EditorIds;
import of.EditorListener;
import of.FontItem;
import results.PermissionResultCallback;
import storage.SavedFile;
import textedit.TextSubmitHandler;
import viewmodels.ExerciseListViewModel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Stack;

/**
 * Editing screen. Three editor instances share the one PhotoEditorView from the layout, and this
 * activity is the listener for all three. Brush, opacity and size changes go to mainPhotoEditor.
 * Stickers, emoji, undo and redo go to editPhotoEditor. Saving and sharing render from
 * mainPhotoEditor.
 */
public final class FrameEditImageActivity extends AdActivity implements EditorListener, View.OnClickListener, BrushSheet.BrushListener, EmojiSheet.EmojiListener, ToolsAdapter.ToolSelectListener, StickerAdapter.StickerListener, OnUserEarnedRewardListener {
    public EditImageBinding binding;
    public ja.burhanrashid52.photoeditor.c_2 mainPhotoEditor;
    public BrushSheet brushSheet;
    public EmojiSheet emojiSheet;
    public boolean filterPanelShown;
    public boolean rewardEarned;
    public ja.burhanrashid52.photoeditor.c_2 urlPhotoEditor;
    public ja.burhanrashid52.photoeditor.c_2 editPhotoEditor;
    public String imageUrl;
    public String sourceFrom;
    public ExerciseListViewModel mContentListViewModel;
    public final ToolsAdapter toolsAdapter;
    public final androidx.constraintlayout.widget.b_2 constraintSet;
    public boolean saveToGallery;
    public final ActivityResultLauncher<Intent> imagePickerLauncher;
    public final ActivityResultLauncher<Intent> cropLauncher;

    /**
     * The result launchers are registered while the activity is being constructed, because
     * AndroidX only accepts registerForActivityResult before the activity reaches STARTED.
     */
    public FrameEditImageActivity() {
        super();
        this.toolsAdapter = new ToolsAdapter(this);
        this.constraintSet = new androidx.constraintlayout.widget.b_2();
        // Download is the default action, so a permission grant that arrives before any button
        // press leads to a save rather than a share.
        this.saveToGallery = true;
        ActivityResultContracts.StartActivityForResult activityResultContract = new ActivityResultContracts.StartActivityForResult();
        ResultCallback resultCallback = new ResultCallback(this, 9);
        this.imagePickerLauncher = registerForActivityResult(activityResultContract, resultCallback);
        ActivityResultContracts.StartActivityForResult activityResultContract2 = new ActivityResultContracts.StartActivityForResult();
        DispatchListener dispatchListener = new DispatchListener(this, 10);
        this.cropLauncher = registerForActivityResult(activityResultContract2, dispatchListener);
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this, 13));
    }

    /**
     * Called after a permission request. saveToGallery decides the action, and the button handlers
     * set it before they check permissions, so a grant resumes the same action the user picked. A
     * denial does nothing.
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
     * Shares by first writing the edited image to a single fixed file in the cache directory.
     * Nothing happens unless the media-image permission check passes.
     */
    public final void shareImage() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            this.showSavingProgress();
            // The same file name is reused for every share, so each share overwrites the previous
            // one. The old file is deleted first so createNewFile starts from an empty file.
            final File file = new File(this.getCacheDir(), "temp.png");

            try {
                if (file.exists())
                    file.delete();

                file.createNewFile();

                ja.burhanrashid52.photoeditor.h_2.a_2 saveSettingsBuilder = new ja.burhanrashid52.photoeditor.h_2.a_2();
                saveSettingsBuilder.b = false;
                saveSettingsBuilder.a = true;
                ja.burhanrashid52.photoeditor.h_2 saveSettings = new ja.burhanrashid52.photoeditor.h_2(saveSettingsBuilder);
                ja.burhanrashid52.photoeditor.c_2 photoEditor = mainPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.k(file.getAbsolutePath(),
                            saveSettings,
                            (new ja.burhanrashid52.photoeditor.c_2.e_2() {

                                @Override
                                public final void onSuccess(String imagePath) {

                                    // This step is tied to rewardEarned, which only
                                    // onUserEarnedReward sets. Once a reward has been earned,
                                    // later saves and shares skip it.
                                    if (rewardEarned == false && editPhotoEditor != null)
                                        editPhotoEditor.l();

                                    if (!file.exists()) {
                                        Toast.makeText(FrameEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    FrameEditImageActivity.this.dismissProgress();
                                    // The authority is the application id plus ".provider". It has
                                    // to match the FileProvider authority declared in the
                                    // manifest, or the call throws.
                                    FileProvider.b(FrameEditImageActivity.this.getApplicationContext(), file, FrameEditImageActivity.this.getPackageName() + ".provider");
                                    // Registering the file with the media scanner runs
                                    // asynchronously. ScanResultListener receives the file once
                                    // scanning completes.
                                    MediaScannerConnection.scanFile(FrameEditImageActivity.this, new String[]{file.getAbsolutePath()}, null, new ScanResultListener(0, FrameEditImageActivity.this, file));
                                }

                                @Override
                                public final void onFailure(Exception exception) {
                                    dismissProgress();
                                    showSnackbar("Failed to save Image");
                                }

                            }));
                }
            } catch (IOException ioException) {
                // Only createNewFile and the calls before the render can throw IOException here.
                // Render failures arrive through onFailure instead.
                ioException.printStackTrace();
                this.dismissProgress();
                String message = ioException.getMessage();
                if (message != null) {
                    this.showSnackbar(message);
                }
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hand-written view binding. Each required view is looked up in turn, and missingId always
        // holds the id currently being searched. If a lookup returns null, control falls out of
        // the nested ifs, and the exception names the first missing view, for example "Missing
        // required view with ID: ...:id/binText" when binText is absent.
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
                                                                // The layout's root must be a ConstraintLayout; any
                                                                // other root type makes this cast throw
                                                                // ClassCastException.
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
                                                                                            this.binding = new EditImageBinding(rootLayout, binImage, binText, delteImageIv, downloadTv, editImageRecycleBin, editLayoutGroup, group2, imgClose, loaderImageEdit, photoEditorView, popupFramelayout, removeLogoEditImageBt, rootLayout, rvConstraintTools, rvFilterView, shareTv, shimmerEditImageLayout, txtCurrentTool, watermarkTextview);
                                                                                            this.setContentView(this.getBinding().getRoot());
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

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreate, so the binding already exists. The shimmer placeholder stays visible
     * and the edit controls stay hidden (visibility 8 is GONE, 0 is VISIBLE) until an image source
     * is handled.
     */
    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!this.getBinding().loaderImageEdit.isShimmerStarted()) {
            this.getBinding().loaderImageEdit.startShimmer();
        }

        this.getBinding().shimmerEditImageLayout.setVisibility(0);
        this.getBinding().editLayoutGroup.setVisibility(8);
        this.getBinding().group2.setVisibility(8);
        this.getBinding().imgClose.setOnClickListener(this);
        this.getBinding().shareTv.setOnClickListener(view -> onShareClicked(this, view));
        this.getBinding().downloadTv.setOnClickListener(view -> onDownloadClicked(this, view));
        this.getBinding().removeLogoEditImageBt.setOnClickListener(new ClickHandler(this, 6));
        AdManager.getInstance().preloadRewardedInterstitialAd(this);
        this.getBinding().removeLogoEditImageBt.setVisibility(8);
        Typeface.createFromAsset(getAssets(), "beyond_wonderland.ttf");

        brushSheet = new BrushSheet();
        this.emojiSheet = new EmojiSheet();

        this.emojiSheet.listener = this;

        brushSheet.listener = this;

        //setup tools recycler view
        RecyclerView.LayoutManager toolsLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.getBinding().rvConstraintTools.setLayoutManager(toolsLayoutManager);
        this.getBinding().rvConstraintTools.setAdapter(this.toolsAdapter);

        //setup filters recycler view
        RecyclerView.LayoutManager filtersLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.getBinding().rvFilterView.setLayoutManager(filtersLayoutManager);

        //Setup images Editors
        ja.burhanrashid52.photoeditor.c_2.d_2 photoEditorBuilder = new ja.burhanrashid52.photoeditor.c_2.d_2(this, this.getBinding().photoEditorView, false);
        photoEditorBuilder.f = true;
        this.mainPhotoEditor = new ja.burhanrashid52.photoeditor.c_2(photoEditorBuilder);

        ja.burhanrashid52.photoeditor.c_2.d_2 urlPhotoEditorBuilder = new ja.burhanrashid52.photoeditor.c_2.d_2(this, this.getBinding().photoEditorView, true);
        urlPhotoEditorBuilder.f = false;
        this.urlPhotoEditor = new ja.burhanrashid52.photoeditor.c_2(urlPhotoEditorBuilder);

        ja.burhanrashid52.photoeditor.c_2.d_2 editPhotoEditorBuilder = new ja.burhanrashid52.photoeditor.c_2.d_2(this, this.getBinding().photoEditorView, true);
        editPhotoEditorBuilder.f = true;
        this.editPhotoEditor = new ja.burhanrashid52.photoeditor.c_2(editPhotoEditorBuilder);

        if (this.mainPhotoEditor != null)
            this.mainPhotoEditor.g = this;

        if (this.urlPhotoEditor != null)
            this.urlPhotoEditor.g = this;

        this.editPhotoEditor.g = this;


        // The "url" branch runs before the "path" branch on purpose. loadImageFromPath passes
        // this.imageUrl on to urlPhotoEditor, so that field must already hold the extra. Without a
        // "url" extra it stays null.
        if (this.getIntent().hasExtra("url")) {
            String imageUrl = this.getIntent().getStringExtra("url");

            if (this.getIntent().hasExtra("is_from"))
                sourceFrom = this.getIntent().getStringExtra("is_from");

            // Only the url branch stops the shimmer and reveals the edit group. The path branch
            // leaves them as onPostCreate set them.
            if (this.getBinding().loaderImageEdit.isShimmerStarted()) {
                this.getBinding().loaderImageEdit.stopShimmer();
            }

            this.getBinding().shimmerEditImageLayout.setVisibility(8);
            this.getBinding().editLayoutGroup.setVisibility(0);

            if (urlPhotoEditor != null) {
                urlPhotoEditor.b(imageUrl);
            }

            this.imageUrl = imageUrl;
        }

        if (getIntent().hasExtra("path")) {
            String path = getIntent().getStringExtra("path");
            // A "path" extra that is present but null is ignored.
            if (path != null) {
                loadImageFromPath(path);
            }
        }

    }

    /**
     * Loads a local file into the editors. Any exception is only logged, so a bad path leaves the
     * screen as it was. BitmapFactory.decodeFile returns null for an unreadable or non-image file,
     * and that null is passed on unchanged.
     */
    public final void loadImageFromPath(String imagePath) {
        try {

            if (mainPhotoEditor != null) {
                mainPhotoEditor.f();
            }

            if (urlPhotoEditor != null) {
                urlPhotoEditor.f();
            }

            Bitmap imageBitmap = BitmapFactory.decodeFile(imagePath);

            if (mainPhotoEditor != null) {
                mainPhotoEditor.c(imageBitmap, getBinding().delteImageIv, getBinding().editImageRecycleBin, getBinding().group2, getBinding().binImage, getBinding().binText);

            }

            if (urlPhotoEditor != null) {
                urlPhotoEditor.b(imageUrl);
            }

            if (editPhotoEditor != null) {
                editPhotoEditor.j();
            }


        } catch (Exception e) {
            Log.e("status", " error : " + e.getMessage());
        }

    }

    /**
     * The isAdded check stops the same sheet instance from being shown twice, which
     * FragmentManager would reject with an IllegalStateException. A null sheet is ignored.
     */
    public final void showSheet(BottomSheetDialogFragment sheet) {
        if (sheet != null && !sheet.isAdded()) {
            sheet.show(getSupportFragmentManager(), sheet.getTag());
        }

    }

    /**
     * Back is handled in priority order. First the fragment back stack is popped, then an open
     * filter panel is closed. After that, screens opened from a link or a notification go to
     * HomeActivity, and everything else asks whether to save.
     */
    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else if (this.filterPanelShown) {
            Log.d("status", " 1");
            this.setFilterPanelShown(false);
            TextView currentTool = this.getBinding().txtCurrentTool;
            currentTool.setText(R.string.app_name);
        } else {
            boolean hasSource;
            // A null or empty sourceFrom counts as no source, which leads to the save dialog.
            if (this.sourceFrom != null && this.sourceFrom.length() > 0) {
                hasSource = true;
            } else {
                hasSource = false;
            }

            if (hasSource && ("link".equals(sourceFrom) || "notification".equals(sourceFrom))) {

                Intent homeIntent = new Intent(this, HomeActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_CLEAR_TASK
                // (0x8000). Together they replace the current task with HomeActivity and its
                // parent stack, so back from there does not return here.
                homeIntent.setFlags(268468224);
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                stackBuilder.addNextIntentWithParentStack(homeIntent);
                stackBuilder.startActivities();
                super.onBackPressed();
            } else {
                // Ask whether to save, cancel or discard the edited image
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(this);
                String discardString = getString(R.string.msg_save_image);
                AlertController.b_2 alertParams = builder.a;
                alertParams.f = discardString;

                PermissionRetryListener saveBtnListener = new PermissionRetryListener(this);
                alertParams.g = "Save";
                alertParams.h = saveBtnListener;

                DismissClickListener cancelBtnListener = new DismissClickListener();
                alertParams.i = "Cancel";
                alertParams.j = cancelBtnListener;

                ExitClickListener discardBtnListener = new ExitClickListener(this);
                alertParams.k = "Discard";
                alertParams.l = discardBtnListener;

                builder.a().show();
            }
        }
    }

    /**
     * Saves to a new file named with the current time in milliseconds, e.g. "WishMe_Photo" +
     * 1234567890123 + ".png". Two saves in the same millisecond would get the same name. Nothing
     * happens unless the permission check passes.
     */
    public final void saveImage() {
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {
            this.showSavingProgress();
            String fileName = "WishMe_Photo" + System.currentTimeMillis() + ".png";
            final File imgFile = Utils.getImageFile(fileName);
            try {
                imgFile.createNewFile();
                ja.burhanrashid52.photoeditor.h_2.a_2 stickerSettingsBuilder = new ja.burhanrashid52.photoeditor.h_2.a_2();

                stickerSettingsBuilder.b = false;
                stickerSettingsBuilder.a = true;
                ja.burhanrashid52.photoeditor.h_2 stickerSettings = new ja.burhanrashid52.photoeditor.h_2(stickerSettingsBuilder);
                ja.burhanrashid52.photoeditor.c_2 photoEditor = mainPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.k(imgFile.getAbsolutePath(),
                            stickerSettings,
                            (new ja.burhanrashid52.photoeditor.c_2.e_2() {

                                @Override
                                public final void onSuccess(String imagePath) {
                                    if (rewardEarned == false && editPhotoEditor != null)
                                        editPhotoEditor.l();

                                    File file = imgFile;
                                    if (!file.exists()) {
                                        Toast.makeText(FrameEditImageActivity.this, "unable to save image", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    FrameEditImageActivity.this.dismissProgress();
                                    // Only a successful save with an existing file is recorded
                                    // through the view model and then registered with the media
                                    // scanner, so it appears in the gallery.
                                    SavedFile savedFile = new SavedFile(0, file.getAbsolutePath(), false);
                                    mContentListViewModel.saveExercise(savedFile);
                                    FileProvider.b(FrameEditImageActivity.this.getApplicationContext(), file, FrameEditImageActivity.this.getPackageName() + ".provider");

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
    public final void onStartViewChange(ViewType viewType) {
        Log.d("photoEditor", "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Adds a captured bitmap to editPhotoEditor as a movable image view. Brush drawing is switched
     * off first, so touches move the new view instead of drawing strokes. If editPhotoEditor is
     * null, only the tool label changes.
     */
    @Override
    public final void onBitmapCaptured(Bitmap bitmap) {
        ja.burhanrashid52.photoeditor.c_2 editPE = this.editPhotoEditor;
        if (editPE != null) {
            FrameLayout deleteFrame = getBinding().delteImageIv;
            ImageView recycleBin = getBinding().editImageRecycleBin;
            Group group2 = getBinding().group2;
            ImageView binImage = getBinding().binImage;
            TextView binText = getBinding().binText;
            Log.i("PhotoEditor", "addImage");
            editPE.d.setBrushDrawingMode(false);
            ViewType type = ViewType.IMAGE;
            View imageRootView = editPE.g(type);
            imageRootView.setTag("image");
            ImageView imageView = (ImageView) imageRootView.findViewById(EditorIds.imgPhotoEditorImage);
            FrameLayout border = (FrameLayout) imageRootView.findViewById(EditorIds.frmBorder);
            ((ImageView) imageRootView.findViewById(EditorIds.imgPhotoEditorClose)).setOnClickListener(new CloseImageListener(editPE, imageRootView));
            imageView.setImageBitmap(bitmap);
            ja.burhanrashid52.photoeditor.b_2 touchListener = editPE.h(deleteFrame, imageRootView, recycleBin, group2, binImage, binText);
            // Each added view gets its own touch listener bound to the delete frame, recycle bin,
            // group2 and bin views. Those views make up the drag-to-delete area.
            touchListener.q = new ja.burhanrashid52.photoeditor.d_2();
            imageRootView.setOnTouchListener(touchListener);
            editPE.d(imageRootView, type);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_sticker);
    }

    @Override
    public final void onAddView(ViewType viewType, int numberOfAddedViews) {
        String message = "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
        Log.d("photoEditor", message);
    }

    @Override
    public final void onStopViewChange(ViewType viewType) {
        Log.d("photoEditor", "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Dispatches a tool from the tools list. Each case returns on its own, and unknown tools fall
     * through to default and do nothing.
     */
    @Override
    public final void onToolSelected(ToolType toolType) {

        BottomSheetDialogFragment sheet;
        switch (toolType) {
            case BRUSH: {
                // The brush settings in onColorChanged, onOpacityChanged and onBrushSizeChanged
                // also apply to mainPhotoEditor, not to the editor that holds stickers.
                if (mainPhotoEditor != null && mainPhotoEditor.d != null) {
                    mainPhotoEditor.d.setBrushDrawingMode(true);
                }

                getBinding().txtCurrentTool.setText(R.string.label_brush);
                sheet = this.brushSheet;
                showSheet(sheet);
                return;
            }

            case TEXT: {

                AddTextDialogFragment addTextDialog = AddTextDialogFragment.newInstance(this, "", ContextCompat.getColor(this, R.color.white), Gravity.CENTER, null);
                addTextDialog.listener = new CallbackHandler(this, 7);

                return;
            }

            case ERASER: {
                if (mainPhotoEditor != null && mainPhotoEditor.d != null) {
                    BrushDrawingView brushView = mainPhotoEditor.d;
                    // With the CLEAR transfer mode each stroke erases pixels to transparent
                    // instead of painting. The stroke width is set again here from brushView.i.
                    brushView.o = true;
                    Paint paint = brushView.m;
                    paint.setStrokeWidth(brushView.i);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }

                getBinding().txtCurrentTool.setText(R.string.label_eraser_mode);
                return;
            }

            case FILTER: {

                getBinding().txtCurrentTool.setText(R.string.label_filter);
                // Sets the flag and animates the filter list into view. While the flag is set,
                // Back closes the panel first, and download and share skip editPhotoEditor.e().
                setFilterPanelShown(true);

                return;
            }

            case EMOJI: {
                sheet = emojiSheet;
                showSheet(sheet);
                return;
            }

            case STICKER: {
                Fragment stickerBottomSheetFragment = new StickerBottomSheetFragment(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.e(stickerBottomSheetFragment, R.id.popup_framelayout);
                transaction.c("" + stickerBottomSheetFragment.getId());
                transaction.g();
                return;
            }

            // The picker opens only when the permission check passes. Its result goes to
            // imagePickerLauncher.
            case CHANGE_IMAGE: {
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    ImagePickerBuilder imagePickerBuilder = new ImagePickerHost(this, null).initialize(new ImageLoaderEngine());

                    imagePickerBuilder.setSingleSelection();
                    imagePickerBuilder.setMaxSelection(1);
                    imagePickerBuilder.setSelectedImages(n_2.f(new MimeType[]{MimeType.GIF}));
                    imagePickerBuilder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
                    imagePickerBuilder.setColumnCount(Color.parseColor("#000000"));
                    imagePickerBuilder.setDefaultSpans();
                    imagePickerBuilder.enableCamera();
                    imagePickerBuilder.disableFolderView();
                    imagePickerBuilder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
                    imagePickerBuilder.setAllImagesTitle();
                    ImagePickerConfig.title = "Select Images";

                    imagePickerBuilder.setMaxReachedMessage();
                    imagePickerBuilder.setEmptyMessage();
                    imagePickerBuilder.launch(imagePickerLauncher);
                }

                return;
            }

            case DOWNLOAD: {
                // The flag is set before the permission check so onPermissionResult repeats this
                // download after a grant.
                saveToGallery = true;
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    if (!filterPanelShown) {
                        ja.burhanrashid52.photoeditor.c_2 editPE = this.editPhotoEditor;
                        if (editPE != null) {
                            editPE.e();
                        }
                    }

                    this.saveImage();
                }

                return;
            }

            case SHARE: {
                // The flag is set before the permission check so onPermissionResult repeats this
                // share after a grant.
                saveToGallery = false;
                Boolean granted = Utils.verifyMediaImagesPermissions(this);
                if (granted) {
                    if (!filterPanelShown) {
                        ja.burhanrashid52.photoeditor.c_2 editPE = this.editPhotoEditor;
                        if (editPE != null) {
                            editPE.e();
                        }
                    }

                    this.shareImage();
                }

                return;
            }

            // Undo acts on editPhotoEditor's list of added views, and an empty list does nothing.
            // When the newest entry is a BrushDrawingView, only brush state is undone and the view
            // stays in the list. Any other view moves from the added list to the redo list and
            // leaves the container.
            case UNDO: {
                ja.burhanrashid52.photoeditor.c_2 photoEditor = this.editPhotoEditor;
                ArrayList added_images_views;

                if (photoEditor != null) {
                    added_images_views = photoEditor.e;
                    if (added_images_views.size() > 0) {

                        Log.i("undoRedo", ">0");
                        View removedView = (View) added_images_views.get(added_images_views.size() - 1);
                        if (removedView instanceof BrushDrawingView) {
                            if (photoEditor.d != null) {
                                photoEditor.d.b();
                            }
                        } else {
                            Log.i("undoRedo", "no brushview");
                            added_images_views.remove(added_images_views.size() - 1);

                            photoEditor.b.removeView(removedView);
                            ArrayList redoViews = photoEditor.f;
                            redoViews.add(removedView);

                            if (photoEditor.g != null) {
                                Object viewTag = removedView.getTag();
                                // The listener is told only when the view's tag is a ViewType. The
                                // count it gets is the number of views left after removal, e.g. 2
                                // when undo leaves two of three.
                                if (viewTag != null && viewTag instanceof ViewType) {
                                    Log.i("undoRedo", " viewTag instanceof ViewType");
                                    photoEditor.g.onRemoveView((ViewType) viewTag, added_images_views.size());
                                }
                            }

                        }

                        added_images_views.size();
                    }
                }

                return;
            }

            // Redo mirrors undo using the redo list. A BrushDrawingView entry is never removed
            // from that list, so it stays on top while strokes are moved back. Any other view goes
            // back into the container and the added list.
            case REDO: {
                ja.burhanrashid52.photoeditor.c_2 photoEditor = this.editPhotoEditor;
                if (photoEditor != null) {
                    ArrayList redoViews = photoEditor.f;
                    if (redoViews.size() > 0) {

                        View restoredView = (View) redoViews.get(redoViews.size() - 1);
                        if (restoredView instanceof BrushDrawingView) {
                            BrushDrawingView brushView = photoEditor.d;
                            if (brushView != null) {
                                Stack<BrushStroke> redoPaths = brushView.l;
                                // An empty redoPaths stack moves no stroke, but the brush listener
                                // is still notified.
                                if (!redoPaths.empty()) {
                                    brushView.k.push(redoPaths.pop());
                                    brushView.invalidate();
                                }
                                BrushStateListener brushListener = brushView.s;
                                if (brushListener != null) {
                                    ((ja.burhanrashid52.photoeditor.c_2) brushListener).i(brushView);
                                }
                                redoPaths.empty();
                            }
                        } else {
                            redoViews.remove(redoViews.size() - 1);
                            photoEditor.b.addView(restoredView);
                            ArrayList addViews = photoEditor.e;
                            addViews.add(restoredView);

                            Object viewTag = restoredView.getTag();
                            EditorListener editorListener = photoEditor.g;
                            if (editorListener != null && viewTag != null && viewTag instanceof ViewType) {
                                editorListener.onAddView((ViewType) viewTag, addViews.size());
                            }

                        }

                        redoViews.size();
                    }
                }

                return;
            }

            default:
                return;
        }
    }

    /**
     * Only request code 52 is handled, and only the first permission's result counts. A grant
     * result of 0 is PERMISSION_GRANTED. An empty grantResults array, which the platform reports
     * for an interrupted request, is ignored.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 52 && grantResults.length > 0) {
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
     * The flag is stored first so Back, download and share see the new state at once. The
     * constraint set is refreshed from the current layout before being changed for the shown or
     * hidden position.
     */
    public final void setFilterPanelShown(boolean isShown) {
        this.filterPanelShown = isShown;
        androidx.constraintlayout.widget.b_2 set = this.constraintSet;
        set.d(this.getBinding().mainFrameLayout);
        View filterView;
        int filterViewId;
        if (isShown) {
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.c(filterViewId, 6);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.e(filterViewId, 6, 6);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.e(filterViewId, 7, 7);
        } else {
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.e(filterViewId, 6, 7);
            filterView = this.getBinding().rvFilterView;
            filterViewId = filterView.getId();
            set.c(filterViewId, 7);
        }

        Transition transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0F));
        ConstraintLayout layout = this.getBinding().mainFrameLayout;
        // beginDelayedTransition has to run before the set is applied. It records the starting
        // bounds, so the layout change that follows animates over 350 ms with an overshoot instead
        // of jumping.
        TransitionManager.beginDelayedTransition(layout, transition);
        set.a(this.getBinding().mainFrameLayout);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    public final void onColorChanged(int colorCode) {
        if (this.mainPhotoEditor != null && this.mainPhotoEditor.d != null) {
            this.mainPhotoEditor.d.setBrushColor(colorCode);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Maps a 0–100 opacity to the 0–255 alpha range, truncating: 50 gives 50 / 100 * 255 = 127.5,
     * which becomes 127, and 100 gives 255. Nothing clamps the input, so 120 would give 306.
     */
    @Override
    public final void onOpacityChanged(int oppercity) {
        double opacity = (double) oppercity;
        int opValue = (int) (opacity / (double) 100 * (double) 255);
        if (this.mainPhotoEditor != null && this.mainPhotoEditor.d != null) {
            this.mainPhotoEditor.d.setOpacity(opValue);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    @Override
    public final void onBrushSizeChanged(int sizze) {
        // The size is passed as a float unchanged, and the same value applies whether the brush or
        // the eraser is active.
        float brushEraserSize = (float) sizze;
        if (this.mainPhotoEditor != null && this.mainPhotoEditor.d != null) {
            this.mainPhotoEditor.d.setBrushSize(brushEraserSize);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_brush);
    }

    /**
     * Opens the text dialog pre-filled with the existing text, color, gravity and font. The
     * handler is bound to rootView, so the submitted result applies to that view.
     */
    @Override
    public final void onTextAdded(View rootView, String text, int colorCode, int gravity, FontItem fontItem) {
        AddTextDialogFragment textDialog = AddTextDialogFragment.newInstance(this, text, colorCode, gravity, fontItem);
        textDialog.listener = new TextSubmitHandler(this, rootView, fontItem, 4);
    }

    /**
     * Adds the emoji to editPhotoEditor as a movable text view, with brush drawing switched off
     * first. A null editPhotoEditor skips the view but still updates the label and may show the
     * instructions.
     */
    @Override
    public final void onEmojiSelected(String emojiUnicode) {
        ja.burhanrashid52.photoeditor.c_2 photoEditor = this.editPhotoEditor;
        if (photoEditor != null) {
            FrameLayout deleteFrame = getBinding().delteImageIv;
            ImageView recycleBin = getBinding().editImageRecycleBin;
            Group group2 = getBinding().group2;
            ImageView binImage = getBinding().binImage;
            TextView binText = getBinding().binText;
            photoEditor.d.setBrushDrawingMode(false);
            ViewType type = ViewType.EMOJI;
            View emojiRootView = photoEditor.g(type);
            emojiRootView.setTag("text");
            TextView emojiTextView = (TextView) emojiRootView.findViewById(EditorIds.tvPhotoEditorText);
            FrameLayout border = (FrameLayout) emojiRootView.findViewById(EditorIds.frmBorder);
            ((ImageView) emojiRootView.findViewById(EditorIds.imgPhotoEditorClose)).setOnClickListener(new CloseEditorListener(photoEditor, emojiRootView));
            Log.i("sticker", "setting emojiTypefacenullemojiname:".concat(emojiUnicode));
            // setTextSize(float) takes scaled pixels, so the emoji scales with the user's font
            // size setting.
            emojiTextView.setTextSize(56.0F);
            emojiTextView.setText(emojiUnicode);
            ja.burhanrashid52.photoeditor.b_2 touchListener = photoEditor.h(deleteFrame, emojiRootView, recycleBin, group2, binImage, binText);
            touchListener.q = new ja.burhanrashid52.photoeditor.f_2();
            emojiRootView.setOnTouchListener(touchListener);
            photoEditor.d(emojiRootView, type);
        }

        this.getBinding().txtCurrentTool.setText(R.string.label_emoji);
        // The instruction dialog appears only while isInstructionShown("emoji") returns false.
        if (!MyApplication.instance2.isInstructionShown("emoji")) {
            InstructionDialog instructions = new InstructionDialog(this, "emoji");
            instructions.show();
            instructions.setCancelable(true);
            Window window = instructions.getWindow();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full-width, content-height dialog.
            window.setLayout(-1, -2);
        }

    }

    @Override
    public final void onRemoveView(ViewType viewType, int numberOfAddedViews) {
        String message = "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]";
        Log.d("photoEditor", message);
    }

    /**
     * Same steps as the SHARE tool: set the flag, check permission, run editPhotoEditor.e() unless
     * filters are shown, then share.
     */
    private static void onShareClicked(FrameEditImageActivity activity, View view) {
        activity.saveToGallery = false;
        Boolean granted = Utils.verifyMediaImagesPermissions(activity);
        if (granted) {
            boolean filterPanelShown = activity.filterPanelShown;
            if (!filterPanelShown) {
                ja.burhanrashid52.photoeditor.c_2 editPhotoEditor = activity.editPhotoEditor;
                if (editPhotoEditor != null) {
                    editPhotoEditor.e();
                }
            }

            activity.shareImage();
        }

    }

    /**
     * Same steps as the DOWNLOAD tool, with saveToGallery set to true.
     */
    private static void onDownloadClicked(FrameEditImageActivity activity, View view) {
        activity.saveToGallery = true;
        Boolean granted = Utils.verifyMediaImagesPermissions(activity);
        if (granted) {
            boolean filterPanelShown = activity.filterPanelShown;
            if (!filterPanelShown) {
                ja.burhanrashid52.photoeditor.c_2 editPhotoEditor = activity.editPhotoEditor;
                if (editPhotoEditor != null) {
                    editPhotoEditor.e();
                }
            }

            activity.saveImage();
        }

    }

    @Override
    public void onClick(View view) {
        // The close icon goes through the back dispatcher rather than calling onBackPressed
        // directly.
        if (view.getId() == R.id.imgClose) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * Null until onCreate has inflated the layout and found every required view.
     */
    public final EditImageBinding getBinding() {
        return this.binding;
    }

    /**
     * Records the reward and runs b1_2 2000 ms later on the looper of the calling thread.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        Logger2.log("onUserEarnedReward from RewardedInterstitialAd");
        rewardEarned = true;
        (new Handler()).postDelayed(new b1_2(this, 8), 2000L);
    }

    /**
     * Takes a picker result and sends the chosen image to CropImageActivity. -1 is RESULT_OK, and
     * any other result code only shows a "Task Cancelled" toast.
     */
    public static void handleCropResult(FrameEditImageActivity activity, ActivityResult result) {
        if (result.getResultCode() == -1) {
            Uri pickedUri;

            Intent data = result.getData();

            // API 33 added the typed getParcelableExtra overload and deprecated the untyped one,
            // so the call depends on SDK level.
            if (Build.VERSION.SDK_INT >= 33) {
                pickedUri = data == null ? null : (Uri) data.getParcelableExtra("intent_path", Uri.class);
            } else {
                pickedUri = data == null ? null : (Uri) data.getParcelableExtra("intent_path");
            }
            // A result with no data or no "intent_path" Uri ends here without starting the crop
            // screen.
            if (pickedUri != null) {
                Intent intent = new Intent(activity, CropImageActivity.class);
                // The crop screen receives a file path resolved from the Uri, not the Uri itself.
                intent.putExtra("uri", FilePathResolver.getFilePath(activity, pickedUri));
                activity.cropLauncher.launch(intent);
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }

    }

}
