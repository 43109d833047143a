/*
 * Lets the user build a quote card from a background image and a text overlay. onCreate checks
 * that each required view exists and packs them into a binding, or throws naming the first missing
 * one. onPostCreate then builds the draggable quote text and two panels, wires the toolbar clicks,
 * and loads the first background from a "selected_card" extra or a default drawable. Gallery
 * picks, typeface choices and saved text arrive through the listener callbacks and update the
 * shared binding views, quoteTextView and selectedBitmap. Back navigation depends on the "is_from"
 * extra.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.common.AutoResizeTextView;
import com.zalvovel.greetings.greetingswishes.fragments.TextEditingFragment;
import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.utils.Utils;
import com.zalvovel.greetings.widget.DraggableTextView;

import app.clicks2.ActionClickListener;
import app.adapters.CreateOwnAdapter;
import app.adapters.FontAdapter;
import app.adapters.ThumbnailAdapter;
import binding.CollectionItemBinding;
import app.callbacks.CallbackHandler;
import app.clicks.MultiClickListener;
import app.imagecustom.AutoResizeLayoutListener;
import app.imagecustom.BaseImageActivity;
import app.imagecustom.ClickHandler;
import app.imagecustom.CreateOwnActivityHolder;
import app.imagecustom.CreateOwnActivityWrapper;
import app.imagecustom.CreateOwnBitmapTarget;
import app.imagecustom.CreateOwnPreviewTarget;
import imageloader.ImageLoaderEngine;
import listeners.ApplyClickListener;
import permissions.PermissionHelper;
import app.imagepicker.ui.ImagePickerBuilder;
import app.imagepicker.ui.ImagePickerConfig;
import app.imagepicker.ui.ImagePickerHost;

import android.util.Log;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import util.AppUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zomato.photofilters.imageprocessors.NativeImageProcessor;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import app.imagecustom.CreateImageCoroutine;
import androidx.core.app.ActivityCompat;

/**
 * Implements the font, thumbnail, text-edit and create-own listener interfaces, so adapters and
 * the editing fragment call back into this instance.
 */
public final class CreateOwnActivity extends BaseImageActivity implements FontAdapter.FontSelectedListener, ThumbnailAdapter.OnThumbnailClickListener, TextEditingFragment.TextEditListener, CreateOwnAdapter.CreateOwnListener {

    public static final int DEFAULT_VALUE = 0;

    public int pageIndex;

    /**
     * Created in onPostCreate, together with stickerPanel; both are null before that runs.
     */
    public CreateOwnActivityHolder backgroundPanel;

    /**
     * Set only when onCreate finds every required view; until then getBinding returns null.
     */
    public CollectionItemBinding binding;

    /**
     * Found in onPostCreate and passed to quoteTextView as its container.
     */
    public LinearLayout textContainer;

    /**
     * Holds a non-null "is_from" extra, else the empty string; onBackPressed reads the extra
     * itself rather than this field.
     */
    public String sourceOrigin = "";

    /**
     * Set only when an onImagePicked load finishes while the activity is not destroyed; null
     * before that.
     */
    public Bitmap selectedBitmap;

    public CreateOwnActivityWrapper stickerPanel;

    /**
     * Built in onPostCreate; it gets the intent text, chosen typefaces and saved text.
     */
    public DraggableTextView quoteTextView;

    public final String folderName = "Custom_Quotes";

    /**
     * Registered while the activity is constructed, since registerForActivityResult must be called
     * before the activity is STARTED; openGallery launches through it and CallbackHandler(this, 3)
     * gets the result.
     */
    public final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new CallbackHandler(this, 3));

    static {
        // Runs once when the class loads. The photo filters' image processor is Java code here
        // (the stand-in in stubs/), so its class is loaded in place of a native library.
        NativeImageProcessor.class.getName();
    }

    // Loads the image returned by the picker into the preview.
    public static void handleImagePickResult(CreateOwnActivity activity, ActivityResult result) {
        Intent data;
        Uri uri;
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the preview unchanged.
        if (result.getResultCode() == -1) {
            // API 33 added the typed getParcelableExtra overload; older releases use the untyped
            // one.
            if (Build.VERSION.SDK_INT >= 33) {
                data = result.getData();
                // A missing result intent or "intent_path" extra gives a null uri, which skips the
                // load.
                uri = data == null ? null : data.getParcelableExtra("intent_path", Uri.class);
            } else {
                data = result.getData();
                uri = data == null ? null : data.getParcelableExtra("intent_path");
            }

            if (uri != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(uri);
                // The Glide load is asynchronous and tied to the activity's lifecycle; the
                // background of subtitleView is cleared with resource 0 at once, before the image
                // arrives.
                requestBuilder.into(new CreateOwnPreviewTarget(activity));
                ((ImageView) activity.getBinding().subtitleView).setBackgroundResource(0);
            }
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.getLayoutInflater().inflate(R.layout.activity_create_own, null, false);
        // id always names the view being checked, so if a lookup fails the exception below names
        // that view; for example, a missing text_edit leaves id at R.id.text_edit.
        int id = R.id.collection_list;
        TabLayout collectionList = (TabLayout) AppUtils.findChildViewById(view, R.id.collection_list);
        if (collectionList != null) {
            id = R.id.ic_file_download;
            ImageView fileDownloadIcon = (ImageView) AppUtils.findChildViewById(view, R.id.ic_file_download);
            if (fileDownloadIcon != null) {
                id = R.id.ic_text_edit;
                ImageView textEditIcon = (ImageView) AppUtils.findChildViewById(view, R.id.ic_text_edit);

                if (textEditIcon != null) {
                    id = R.id.img;

                    ImageView imageView = (ImageView) AppUtils.findChildViewById(view, R.id.img);
                    if (imageView != null) {
                        id = R.id.img_bg;
                        ImageView imageBackground = (ImageView) AppUtils.findChildViewById(view, R.id.img_bg);

                        if (imageBackground != null) {
                            id = R.id.items;
                            // items, text_container and toolbar are only checked for presence; the
                            // binding does not keep them.
                            if ((ConstraintLayout) AppUtils.findChildViewById(view, R.id.items) != null) {

                                id = R.id.layout_container;
                                ConstraintLayout layoutContainer = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.layout_container);

                                if (layoutContainer != null) {
                                    id = R.id.layout_text;
                                    ConstraintLayout layoutText = (ConstraintLayout) AppUtils.findChildViewById(view, R.id.layout_text);

                                    if (layoutText != null) {
                                        ConstraintLayout root;
                                        // The root is cast, not looked up, so the layout's top
                                        // view must be a ConstraintLayout or this throws
                                        // ClassCastException.
                                        root = (ConstraintLayout) view;
                                        id = R.id.text_container;

                                        if ((LinearLayout) AppUtils.findChildViewById(view, R.id.text_container) != null) {

                                            id = R.id.text_edit;
                                            AutoResizeTextView textEdit = (AutoResizeTextView) AppUtils.findChildViewById(view, R.id.text_edit);
                                            if (textEdit != null) {
                                                id = R.id.toolbar;
                                                if ((ConstraintLayout) AppUtils.findChildViewById(view, R.id.toolbar) != null) {
                                                    id = R.id.view_pager;

                                                    ViewPager2 viewPager = (ViewPager2) AppUtils.findChildViewById(view, R.id.view_pager);
                                                    if (viewPager != null) {
                                                        // The argument order must match the binding's
                                                        // constructor, with root filling both the first and
                                                        // the ninth slot.
                                                        this.binding = new CollectionItemBinding(root, collectionList, fileDownloadIcon, textEditIcon, imageView, imageBackground, layoutContainer, layoutText, root, textEdit, viewPager);
                                                        setContentView(this.getBinding().root);
                                                        // Uses the static application instance, which must
                                                        // be set by now.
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

        // Reached only when a lookup returned null; getResourceName gives the full
        // package-qualified name of that id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Only a non-null "is_from" string replaces the empty default.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            Bundle extras = this.getIntent().getExtras();
            if (extras.containsKey("is_from")) {
                extras = this.getIntent().getExtras();
                String origin = extras.getString("is_from");
                if (origin != null) {
                    this.sourceOrigin = origin;
                }
            }
        }

        TabLayout collectionList = (TabLayout) this.findViewById(R.id.collection_list);
        this.textContainer = (LinearLayout) this.findViewById(R.id.text_container);
        // onFontSelected and onTextSaved rely on quoteTextView, which first exists here.
        quoteTextView = new DraggableTextView(this, this.textContainer);
        backgroundPanel = new CreateOwnActivityHolder(this);
        this.stickerPanel = new CreateOwnActivityWrapper(this);
        // Each number passed with this selects that handler's action for its icon.
        this.findViewById(R.id.ic_text_edit).setOnClickListener(new ClickHandler(this, 0));
        this.findViewById(R.id.ic_file_download).setOnClickListener(new MultiClickListener(this, 6));
        // Shows the default background at once, before any asynchronous load below finishes.
        this.getBinding().thumbnailView.setImageResource(R.drawable.quotes_bg_default);
        RequestBuilder<Drawable> requestBuilder;

        // A non-null "selected_card" string is loaded through onImagePicked; otherwise the default
        // drawable is loaded again into CreateOwnBitmapTarget.
        if (this.getIntent().hasExtra("selected_card") && this.getIntent().getStringExtra("selected_card") != null) {
            String selectedCard = this.getIntent().getStringExtra("selected_card");
            this.onImagePicked(selectedCard);
        } else {
            requestBuilder = Glide.with(this).load(R.drawable.quotes_bg_default);
            requestBuilder.into(new CreateOwnBitmapTarget(this));
            ((ImageView) this.getBinding().subtitleView).setBackgroundResource(0);
        }

        // Without a "text" extra quoteTextView keeps its current text, while textEdit below is
        // still set to the empty string.
        String text = "";
        if (this.getIntent().hasExtra("text")) {
            String extraText = this.getIntent().getStringExtra("text");
            if (extraText != null) {
                text = extraText;
            }

            TextView textView = quoteTextView;
            if (textView != null) {
                textView.setText(text);
            }
        }

        AutoResizeTextView textEdit = (AutoResizeTextView) this.findViewById(R.id.text_edit);
        textEdit.setText(text);
        // The listener is called on each global layout pass of textEdit's view tree.
        textEdit.getViewTreeObserver().addOnGlobalLayoutListener(new AutoResizeLayoutListener(textEdit, this));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only on request code 1 when it was refused: an empty result array (a cancelled
        // request) or a first entry other than PERMISSION_GRANTED (0).
        if (requestCode == 1 && (grantResults.length == 0 || grantResults[0] != 0)) {
            // Below API 33, when the system still allows a rationale, a long toast (duration 1) is
            // shown; otherwise a snackbar with a settings action is shown.
            if (Build.VERSION.SDK_INT < 33 && ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, getResources().getString(R.string.message_no_storage_permission_snackbar), 1).show();
            } else {
                // Snackbar duration 0 is LENGTH_LONG; the bar attaches to the content root.
                Snackbar snackbar = Snackbar.make(this.findViewById(android.R.id.content), getResources().getString(R.string.message_no_storage_permission_snackbar),
                        0);
                String actionText = getResources().getString(R.string.settings);
                ActionClickListener actionListener = new ActionClickListener(this, 1);
                // The action button shows only when there is label text; a tap runs the listener
                // and dismisses the snackbar.
                snackbar.setAction(actionText, actionListener);

                snackbar.show();
            }
        }

    }

    @Override
    public final void openGallery() {
        // The picker opens only when the media-images permission check returns true; otherwise the
        // call does nothing.
        Boolean granted = Utils.verifyMediaImagesPermissions(this);
        if (granted) {

            ImagePickerHost host = new ImagePickerHost(this, null);
            ImagePickerBuilder builder = host.initialize(new ImageLoaderEngine());
            // Together with setSingleSelection, limits the pick to one image.
            builder.setMaxSelection(1);
            builder.setSelectedImages(new ArrayList<>(Arrays.asList(MimeType.GIF)));
            builder.setSingleSelection();
            builder.setSizeRange(Color.parseColor("#ffffff"), Color.parseColor("#ffffff"));
            builder.setColumnCount(Color.parseColor("#000000"));
            builder.setDefaultSpans();
            builder.enableCamera();
            builder.disableFolderView();
            builder.setDoneIcon(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back_24));
            builder.setAllImagesTitle();
            // Set directly on the static config right after setAllImagesTitle, so every picker
            // built later shares this title.
            ImagePickerConfig.allImagesTitle = "Select Images";
            builder.setMaxReachedMessage();
            builder.setEmptyMessage();
            ActivityResultLauncher<Intent> launcher = this.imagePickerLauncher;
            // The result returns through the callback registered with imagePickerLauncher.
            builder.launch(launcher);
        }

    }

    @Override
    public final void onImagePicked(String selectedItem) {

        // selectedItem must be non-null, as concat throws NullPointerException on null;
        // onPostCreate checks this before calling.
        AppUtils.log("selectedItem ".concat(selectedItem));
        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(selectedItem);
        requestBuilder.into(
                new CustomTarget<Drawable>() {
                    @Override
                    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        Drawable image = resource;
                        CreateOwnActivity activity = CreateOwnActivity.this;
                        // Skips the update if the activity was destroyed before the asynchronous
                        // load finished.
                        if (!activity.isDestroyed()) {
                            // Assumes Glide delivered a BitmapDrawable; any other drawable type
                            // throws ClassCastException here.
                            activity.selectedBitmap = ((BitmapDrawable) image).getBitmap();
                            CollectionItemBinding binding = activity.getBinding();
                            Bitmap bitmap = activity.selectedBitmap;
                            binding.thumbnailView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public final void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        ((ImageView) this.getBinding().subtitleView).setBackgroundResource(0);

    }

    /**
     * Copies the pixels into an int array and writes them to a new ARGB_8888 bitmap, so the result
     * is mutable and separate from the source whatever its config; a 1080×1920 source needs
     * 2,073,600 ints (about 8.3 MB) during the copy.
     */
    public static Bitmap copyBitmap(Bitmap source) {
        int[] pixel = new int[source.getWidth() * source.getHeight()];
        // The stride equals the width, so rows are packed with no gap in the array.
        source.getPixels(pixel, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixel, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        return result;
    }

    /**
     * Applies the chosen typeface to the draggable quote text.
     */
    @Override
    public final void onFontSelected(Typeface typeface) {
        TextView quoteTextView = this.quoteTextView;
        quoteTextView.setTypeface(typeface);

    }

    /**
     * Replaces the quote text with the text saved in the editing fragment.
     */
    @Override
    public final void onTextSaved(String text) {
        TextView quoteTextView = this.quoteTextView;
        quoteTextView.setText(text);

    }

    public final CollectionItemBinding getBinding() {
        return this.binding;
    }

    /**
     * Saves the card bitmap to file; called off the main thread by the save click (MultiClickListener
     * kind 6). The steps are in CreateImageCoroutine.
     */
    public final void createImage(Bitmap bitmap, File file) {
        new CreateImageCoroutine(bitmap, file, this).run();
    }

    /**
     * Opened from a notification, it starts HomeActivity in a fresh task in place of the normal
     * back step; either way the activity then finishes.
     */
    @Override
    public final void onBackPressed() {
        // The labelled block lets the notification case skip the dispatcher and go straight to
        // finish().
        handled:
        {
            Bundle extras;
            if (this.getIntent() != null && this.getIntent().getExtras() != null) {
                extras = this.getIntent().getExtras();
                if (extras.containsKey("is_from")) {
                    extras = this.getIntent().getExtras();
                    // equalsIgnoreCase returns false for null, so a null "is_from" falls through
                    // to the dispatcher.
                    if ("notification".equalsIgnoreCase(extras.getString("is_from"))) {
                        Intent intent = new Intent(this, HomeActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                        intent.addFlags(268468224);
                        this.startActivity(intent);
                        break handled;
                    }
                }
            }
            // Lets registered back callbacks, or the default back action, handle the press.
            getOnBackPressedDispatcher().onBackPressed();
        }

        // Runs after both branches, so the activity ends even if a registered callback consumed
        // the press.
        this.finish();

    }

    @Override
    public final void onDestroy() {
        // Only asks the VM for a garbage collection; it may ignore the request.
        System.gc();
        super.onDestroy();

    }

}
