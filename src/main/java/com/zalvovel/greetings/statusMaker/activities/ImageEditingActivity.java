/*
 * Edits one picture slot: the picture is shown in a container fitted to the requested aspect
 * ratio, and the user can rotate it, replace it from the gallery or camera, or apply it. onCreate
 * binds the required views and onPostCreate reads the extras, registers a global layout listener
 * and wires the buttons. setupImageView sizes the container from the main layout's measured size
 * and loads imagePath into a new TouchImageView. A new picture comes back through onImageResult or
 * onCameraResult, goes to PipImageCoroutine for compression into a cache file, and
 * PipImageFileCallback then points imagePath at that file and calls setupImageView again.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.manager.AdActivity;

import app.callback.DispatchListener;

import app.clicks.MultiClickListener;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.TouchImageView;

import binding.ActivityImageEditingBinding;

import app.photoedit.ui.InstructionDialog;

import app.imagecustom.ClickHandler;
import app.imagecustom.DismissAdListener;


import app.filter.callbacks.CameraClickListener;
import app.filter.callbacks.ImageSaveClickListener;
import app.filter.callbacks.LayoutMeasureListener;

import logging.Logger2;

import app.media2.FilePathResolver;

import java.io.File;
import android.util.Log;
import androidx.viewbinding.ViewBindings;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import androidx.activity.result.contract.ActivityResultContracts;


public final class ImageEditingActivity extends AdActivity {
    public static final int DEFAULT_POSITION = 0;
    public ActivityImageEditingBinding binding;
    /**
     * Slot index taken from the "position" extra; it names the cache file the compressed picture
     * is written to and the saved item that is recorded.
     */
    public int position;
    public String imagePath;
    /**
     * Width divided by height of the picture container; it stays 1.0 unless a "ratio" extra is
     * given.
     */
    public float ratio = 1.0f;
    public TouchImageView imageView;
    /**
     * Gallery results are routed through a DispatchListener built with this activity and the code
     * 11.
     */
    public final ActivityResultLauncher<Intent> imageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new DispatchListener(this, 11));
    public String savedPath;
    /**
     * Camera results go to onCameraResult, which reads the capture from savedPath.
     */
    public final ActivityResultLauncher pipLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(this, result));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.getLayoutInflater().inflate(R.layout.activity_image_editing, (ViewGroup) null, false);
        // view always holds the id of the view being looked up, so when a lookup returns null the
        // chain falls through and the exception below names that id; a missing camera view, for
        // example, is reported with the resource name of R.id.camera.
        int view = R.id.apply;

        AppCompatTextView apply = (AppCompatTextView) Logger2.findChildViewById(root, R.id.apply);
        if (apply != null) {
            view = R.id.back;

            ImageView back = (ImageView) Logger2.findChildViewById(root, R.id.back);
            if (back != null) {
                view = R.id.camera;

                ImageView camera = (ImageView) Logger2.findChildViewById(root, R.id.camera);
                if (camera != null) {
                    view = R.id.gallery;

                    ImageView gallery = (ImageView) Logger2.findChildViewById(root, R.id.gallery);
                    if (gallery != null) {
                        view = R.id.help;

                        TextView help = (TextView) Logger2.findChildViewById(root, R.id.help);
                        if (help != null) {
                            view = R.id.image_container;

                            FrameLayout imageContainer = (FrameLayout) Logger2.findChildViewById(root, R.id.image_container);
                            if (imageContainer != null) {
                                view = R.id.main_layout;

                                ConstraintLayout mainLayout = (ConstraintLayout) Logger2.findChildViewById(root, R.id.main_layout);
                                if (mainLayout != null) {
                                    view = R.id.rl_banner_holder;

                                    FrameLayout bannerHolder = (FrameLayout) Logger2.findChildViewById(root, R.id.rl_banner_holder);
                                    if (bannerHolder != null) {
                                        view = R.id.rotate;

                                        ImageView rotate = (ImageView) Logger2.findChildViewById(root, R.id.rotate);
                                        if (rotate != null) {
                                            view = R.id.toolbar;

                                            // toolbar must be present for the screen to open, but
                                            // it is not passed to the binding.
                                            ConstraintLayout toolbar = (ConstraintLayout) Logger2.findChildViewById(root, R.id.toolbar);
                                            if (toolbar != null) {
                                                this.binding = new ActivityImageEditingBinding((ConstraintLayout) root, apply, back, camera, gallery, help, imageContainer, mainLayout, bannerHolder, rotate);
                                                this.setContentView(this.getBinding().root);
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

        // Only reached when one of the required views is missing; the resource name makes the
        // error message readable.
        String resName = root.getResources().getResourceName(view);

        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Each extra is read only when present, so position stays 0, imagePath null and ratio 1.0
        // by default.
        if (this.getIntent().hasExtra("position")) {
            this.position = this.getIntent().getIntExtra("position", 0);
        }

        String path;

        if (this.getIntent().hasExtra("path")) {
            path = this.getIntent().getStringExtra("path");
            this.imagePath = path;
        }

        if (this.getIntent().hasExtra("ratio")) {
            this.ratio = this.getIntent().getFloatExtra("ratio", 1.0f);
        }

        // The listener receives this activity; measured sizes, which setupImageView needs, exist
        // only after layout.
        this.getBinding().mainLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutMeasureListener(this));
        ActivityImageEditingBinding currentBinding = this.getBinding();
        ImageSaveClickListener backListener = new ImageSaveClickListener(this, 0);
        currentBinding.back.setOnClickListener(backListener);
        currentBinding = this.getBinding();
        CameraClickListener cameraListener = new CameraClickListener(this, 0);
        currentBinding.camera.setOnClickListener(cameraListener);
        currentBinding = this.getBinding();
        ClickHandler helpListener = new ClickHandler(this, 7);
        currentBinding.help.setOnClickListener(helpListener);
        currentBinding = this.getBinding();
        MultiClickListener galleryListener = new MultiClickListener(this, 13);
        currentBinding.gallery.setOnClickListener(galleryListener);
        // The instruction dialog is shown on each visit while the "edit_image" preference is
        // false.
        if (!MyApplication.instance.getPrefBoolean("edit_image")) {

            Dialog dialog = new InstructionDialog(this, "edit_image");
            dialog.show();
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the layout is set after
            // show().
            window.setLayout(-1, -2);
        }
    }

    public final ActivityImageEditingBinding getBinding() {
        return this.binding;
    }

    public final void setupImageView() {
        int height = this.getBinding().mainLayout.getMeasuredHeight();
        int width = this.getBinding().mainLayout.getMeasuredWidth();
        ViewGroup.LayoutParams layoutParams = this.getBinding().imageContainer.getLayoutParams();
        float widthF = (float) width;
        float currentRatio = ratio;

        // Fit the container into the layout while keeping the requested aspect ratio
        if (widthF / currentRatio > (float) height) {
            layoutParams.height = height;
            layoutParams.width = (int) ((float) height * currentRatio);
        } else {
            layoutParams.width = width;
            layoutParams.height = (int) (widthF / currentRatio);
        }

        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the image view is centred in the
        // container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, 17);
        this.imageView = new TouchImageView(this);
        TouchImageView view = this.imageView;

        view.setLayoutParams(params);
        this.getBinding().imageContainer.setLayoutParams(layoutParams);
        // Each call builds a new TouchImageView, and clearing the container first keeps only one
        // image view in it after repeated setups.
        this.getBinding().imageContainer.removeAllViews();
        view = this.imageView;

        this.getBinding().imageContainer.addView(view);
        this.getBinding().imageContainer.invalidate();

        Logger2.log("width :" + layoutParams.width + ",height:" + layoutParams.height);

        if (this.imagePath != null && this.imageView != null) {
            // Caches are skipped because compressed pictures reuse the same cache file names; a
            // cached copy could show the previous picture for the same path.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(this.imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            view = this.imageView;
            requestBuilder.into(view);
            ActivityImageEditingBinding applyBinding = this.getBinding();
            ImageSaveClickListener applyListener = new ImageSaveClickListener(this, 1);
            // Apply is wired and made visible (0 is VISIBLE) only when there is a picture path to
            // load.
            applyBinding.apply.setOnClickListener(applyListener);
            this.getBinding().apply.setVisibility(0);
        } else {
            Toast.makeText(this, "unable to process path", Toast.LENGTH_SHORT).show();
        }

        ActivityImageEditingBinding rotateBinding = this.getBinding();
        CameraClickListener rotateListener = new CameraClickListener(this, 1);
        rotateBinding.rotate.setOnClickListener(rotateListener);
    }

    public static void onImageResult(ImageEditingActivity activity, ActivityResult result) {
        // -1 is RESULT_OK; a cancelled pick shows a toast, but an OK result without a Uri does
        // nothing at all.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            // From Android 13 the typed overload of getParcelableExtra is used, and the untyped
            // one on older versions; both read the "intent_path" extra.
            Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? (intent == null ? null : (Uri) intent.getParcelableExtra("intent_path", Uri.class)) : (intent == null ? null : (Uri) intent.getParcelableExtra("intent_path"));
            if (uri != null) {
                activity.showProgressIfNeeded();
                activity.progressDialog.setOnDismissListener(new DismissAdListener(1));
                // The file path is compared by PipImageCoroutine with the slot's cache file, so
                // that a picture is never compressed onto itself.
                String selectedPath = FilePathResolver.getFilePath(activity, uri);
                // Compression continues in PipImageCoroutine; the compressor runs it off the main thread.
                new PipImageCoroutine(activity, selectedPath, uri).run();
            }
        } else {
            Toast.makeText(activity, "Image not selected", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The camera wrote its shot to savedPath: it is compressed into the slot like a picked image.
     */
    public static void onCameraResult(ImageEditingActivity activity, ActivityResult result) {
        // savedPath must be set before the camera is launched; when it is null, even a successful
        // capture reports "Image not captured".
        if (result.getResultCode() == -1 && activity.savedPath != null) {
            activity.showProgressIfNeeded();
            new PipImageCoroutine(activity, activity.savedPath, Uri.fromFile(new File(activity.savedPath))).run();
        } else {
            Toast.makeText(activity, "Image not captured", Toast.LENGTH_SHORT).show();
        }
    }
}
