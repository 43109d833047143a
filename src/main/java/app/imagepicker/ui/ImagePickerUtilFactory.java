/*
 * Kotlin function with no arguments that builds a new ImagePickerUtil on every invoke. Its single
 * INSTANCE is handed to the base activity's lazy, which invokes it at most once per activity.
 */
package app.imagepicker.ui;

import com.zalvovel.greetings.imagePicker.util.ImagePickerUtil;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImagePickerUtilFactory extends Lambda implements Function0 {
    public static final ImagePickerUtilFactory INSTANCE = new ImagePickerUtilFactory();

    public ImagePickerUtilFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ImagePickerUtil();
    }
}
