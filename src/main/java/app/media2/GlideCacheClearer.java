package app.media2;

import com.bumptech.glide.util.Util;

import com.zalvovel.greetings.utils.MyApplication;

/**
 * Clears the cache of the application's Glide instance. It throws IllegalArgumentException when
 * the thread check below fails.
 */
public final class GlideCacheClearer implements Runnable {

    @Override
    public final void run() {
        com.bumptech.glide.Glide glide = com.bumptech.glide.Glide.get(MyApplication.instance2);
        // the disk cache may only be cleared off the main thread
        if (!Util.isOnBackgroundThread()) {
            throw new IllegalArgumentException("You must call this method on a background thread");
        }
        glide.clearDiskCache();
    }
}
