package app.imagepicker.ui;

import com.zalvovel.greetings.imagePicker.util.ImagePickerUtil;

import eg.i_2;

/**
 * One shared instance. Each call to i() returns a new ImagePickerUtil.
 */
public final class ImagePickerUtilFactory extends i_2 implements dg.a_2 {
    public static final ImagePickerUtilFactory INSTANCE = new ImagePickerUtilFactory();

    public ImagePickerUtilFactory() {
        super(0);
    }

    @Override
    public final Object i() {
        return new ImagePickerUtil();
    }
}
