/*
 * Callback pair that delivers either a loaded Bitmap or the Throwable that stopped the load.
 */
package app.image;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapLoaded(Bitmap bitmap);

    void onError(Throwable throwable);
}
