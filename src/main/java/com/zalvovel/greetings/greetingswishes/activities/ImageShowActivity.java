package com.zalvovel.greetings.greetingswishes.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.Utils;

import java.io.File;

import ads.manager.AdActivity;
import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;
import app.clicks2.ViewClickListener;
import app.clicks3.ClickHandler;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.widget.LinearLayout;
import app.callbacks.ResultCallback;
import binding.ActivityImageShowBinding;

/**
 * Shows one image, given by the "url" extra as a web address or a file path, and shares it to
 * WhatsApp or Instagram. Opened from a notification ("is_from" = "notification"), back leads
 * to the home screen.
 */
public final class ImageShowActivity extends AdActivity {

    public String imageUrl;
    public String isFrom;
    public int selectedId;
    public ImageView imageView;
    public static final int CLASS_INIT = 0;
    /** The image returned by ImageCustomizationActivity ("url" result), shown in place of imageUrl. */
    public String imagePath;
    public ActivityImageShowBinding binding;
    /** Opens ImageCustomizationActivity (app.clicks3.ClickHandler kind 6); ResultCallback kind 7 shows its result. */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 7));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        imageView = findViewById(R.id.image_view);
        binding = new ActivityImageShowBinding((LinearLayout) findViewById(R.id.image_show_root), findViewById(R.id.back), imageView);
        imageUrl = getIntent().getStringExtra("url");
        isFrom = getIntent().getStringExtra("is_from");
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
        findViewById(R.id.back).setOnClickListener(new ViewClickListener(this, 4));
        findViewById(R.id.imgWhatsApp).setOnClickListener(new SecondaryClickListener(this, 3));
        findViewById(R.id.imgInstagram).setOnClickListener(new MultiClickListener(this, 7));
        findViewById(R.id.customize).setOnClickListener(new ClickHandler(this, 6));
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if ("notification".equals(isFrom)) {
                    Intent intent = new Intent(ImageShowActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    public final ActivityImageShowBinding getBinding() {
        return binding;
    }

    /** Downloads the image at url into the cache, then shares the file. */
    public final void shareUrl(String url) {
        showProgressIfNeeded();
        new Thread(() -> {
            try {
                File file = Glide.with(getApplicationContext()).asFile().load(url).submit().get();
                runOnUiThread(() -> {
                    dismissProgress();
                    loadUrl(file.getAbsolutePath());
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    dismissProgress();
                    showToast(getString(R.string.download_failed));
                });
            }
        }).start();
    }

    /** Shares the image file at path to the app of the tapped button (selectedId). */
    public final void loadUrl(String path) {
        if (selectedId == R.id.imgInstagram) {
            Utils.shareImageToPackage(this, path, "com.instagram.android", "Instagram");
        } else {
            Utils.shareImageToPackage(this, path, "com.whatsapp", "WhatsApp");
        }
    }
}
