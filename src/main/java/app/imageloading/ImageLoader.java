/*
 * Interface whose two methods each take a target ImageView and an image Uri.
 */
package app.imageloading;

import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void showImage(ImageView imageView, Uri uri);

    void showThumbnail(ImageView imageView, Uri uri);
}
