package app.imagepicker.ui;

import android.os.Bundle;
import android.view.Window;

import ads.manager.AdActivity;

import com.zalvovel.greetings.imagePicker.util.ImagePickerUtil;

import eg.i_2;

import permissions.PermissionHelper;

import app.support.functional.g_2;

/**
 * Base for picker screens. The picker util and permission helper are created only on first access.
 */
public abstract class ImagePickerBaseActivity extends AdActivity {
    public final g_2 imagePickerUtilLazy;
    public final g_2 permissionHelperLazy;

    public ImagePickerBaseActivity() {
        ImagePickerUtilFactory imagePickerUtilFactory = ImagePickerUtilFactory.INSTANCE;
        imagePickerUtilLazy = new g_2<>(imagePickerUtilFactory);

        // Creates the permission helper bound to this activity on first use
        final class PermissionHelperFactory extends i_2 implements dg.a_2 {
            public PermissionHelperFactory() {
                super(0);
            }

            @Override
            public final Object i() {
                return new PermissionHelper(ImagePickerBaseActivity.this);
            }
        }
        PermissionHelperFactory permissionHelperFactory = new PermissionHelperFactory();
        permissionHelperLazy = new g_2<>(permissionHelperFactory);
    }

    public final ImagePickerUtil getImagePickerUtil() {
        return (ImagePickerUtil) imagePickerUtilLazy.a();
    }

    public final PermissionHelper getPermissionHelper() {
        return (PermissionHelper) permissionHelperLazy.a();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // precede super.onCreate.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
    }
}
