package listeners;

import com.github.naz013.colorslider.ColorSlider;
import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

/**
 * The gradient slider of ImageCustomizationActivity (kind 8): the shade picked there becomes the
 * colour of the custom colour swatch.
 */
public final class ColorChangedListener implements ColorSlider.OnColorSelectedListener {
    public final ImageCustomizationActivity activity;
    public final int kind;

    public ColorChangedListener(ImageCustomizationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onColorSelected(int color) {
        activity.getBinding().customImage.setBackgroundColor(color);
    }
}
