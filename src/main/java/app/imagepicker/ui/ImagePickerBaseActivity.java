/*
 * Base activity for image-picker screens: it lazily creates one image-picker utility and one
 * permission helper per activity instance, and turns on content transitions for its window before
 * the superclass builds the activity.
 */
package app.imagepicker.ui;

import android.os.Bundle;
import android.view.Window;

import ads.manager.AdActivity;

import com.zalvovel.greetings.imagePicker.util.ImagePickerUtil;


import permissions.PermissionHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public abstract class ImagePickerBaseActivity extends AdActivity {
    /**
     * Filled on the first getImagePickerUtil call through the shared factory. Kotlin's default
     * lazy mode is synchronized, so every later call returns that same instance.
     */
    public final Lazy imagePickerUtilLazy;
    /**
     * Filled on the first getPermissionHelper call, with a helper bound to this activity.
     */
    public final Lazy permissionHelperLazy;

    public ImagePickerBaseActivity() {
        ImagePickerUtilFactory imagePickerUtilFactory = ImagePickerUtilFactory.INSTANCE;
        imagePickerUtilLazy = LazyKt.lazy(imagePickerUtilFactory);

        // Creates the permission helper bound to this activity on first use
        final class PermissionHelperFactory extends Lambda implements Function0 {
            public PermissionHelperFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new PermissionHelper(ImagePickerBaseActivity.this);
            }
        }
        PermissionHelperFactory permissionHelperFactory = new PermissionHelperFactory();
        permissionHelperLazy = LazyKt.lazy(permissionHelperFactory);
    }

    public final ImagePickerUtil getImagePickerUtil() {
        return (ImagePickerUtil) imagePickerUtilLazy.getValue();
    }

    public final PermissionHelper getPermissionHelper() {
        return (PermissionHelper) permissionHelperLazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added to the window. That is
        // why this call comes before super.onCreate, and before any setContentView a subclass
        // makes after it.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }
}
