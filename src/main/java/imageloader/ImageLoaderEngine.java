/*
 * Implements ImageLoader with Glide, each load tied to the target view's lifecycle.
 */
package imageloader;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.imageloading.ImageLoader;

/**
 * The image picker's loader: Glide draws picked images and their thumbnails.
 */
public final class ImageLoaderEngine implements ImageLoader {
    @Override
    public void showImage(ImageView imageView, Uri uri) {
        // fitCenter shows the whole image inside the view.
        Glide.with(imageView).load(uri).fitCenter().into(imageView);
    }

    @Override
    public void showThumbnail(ImageView imageView, Uri uri) {
        // Shows a tenth-size version first, then crops the full image to fill the cell.
        Glide.with(imageView).load(uri).thumbnail(0.1f).centerCrop().into(imageView);
    }
}
