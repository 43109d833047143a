package imageloader;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.imageloading.ImageLoader;

/**
 * The image picker's loader: full images and grid thumbnails through Glide.
 */
public final class ImageLoaderEngine implements ImageLoader {

    @Override
    public void showImage(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).into(imageView);
    }

    @Override
    public void showThumbnail(ImageView imageView, Uri uri) {
        Glide.with(imageView).load(uri).centerCrop().into(imageView);
    }
}
