package com.zalvovel.greetings.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.zalvovel.greetings.R;

import ads.manager.AdActivity;
import app.imagecustom.ScanCompletionHandler;

/**
 * Crops the image at the "uri" extra (a file path) before it goes into an editor. "Square" keeps
 * the centred square of the picture, "Original" keeps all of it. The result is written to the
 * cache, scanned, and returned as RESULT_OK with its path under "url".
 */
public final class CropImageActivity extends AdActivity {
    public Bitmap source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        String path = getIntent().getStringExtra("uri");
        source = path == null ? null : BitmapFactory.decodeFile(path);
        if (source == null) {
            Toast.makeText(this, "image not selected", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageView preview = findViewById(R.id.crop_image_view);
        preview.setImageBitmap(source);
        findViewById(R.id.crop_square_bt).setOnClickListener(v -> saveCrop(true));
        findViewById(R.id.crop_original_bt).setOnClickListener(v -> saveCrop(false));
        findViewById(R.id.crop_cancel_bt).setOnClickListener(v -> finish());
    }

    public final void saveCrop(boolean square) {
        Bitmap cropped = source;
        if (square) {
            int side = Math.min(source.getWidth(), source.getHeight());
            cropped = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        }
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("image not written");
            }
        } catch (IOException e) {
            Toast.makeText(this, "unable to save image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", file.getAbsolutePath());
        // The result is handed back once the scan of the new file has finished.
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, new ScanCompletionHandler(this, intent, 1));
    }
}
