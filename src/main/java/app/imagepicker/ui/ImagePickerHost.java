/*
 * Keeps weak references to the activity or fragment that opens the picker. initialize starts a
 * fresh session: it resets the shared config, installs the image loader and returns a builder tied
 * to this host.
 */
package app.imagepicker.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.imageloading.ImageLoader;

import java.lang.ref.WeakReference;

public final class ImagePickerHost {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public ImagePickerHost(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<Activity>(activity);
        this.fragmentRef = new WeakReference<Fragment>(fragment);
    }

    public final ImagePickerBuilder initialize(ImageLoader imageLoader) {
        ImagePickerConfig.reset();
        ImagePickerConfig.imageLoader = imageLoader;
        return new ImagePickerBuilder(this);
    }
}
