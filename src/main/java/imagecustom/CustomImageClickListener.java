package imagecustom;

import android.view.View;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

/**
 * The custom colour swatch of ImageCustomizationActivity (kind 1): shows the palette and the
 * gradient slider, so a colour can be picked.
 */
public final class CustomImageClickListener implements View.OnClickListener {
    public final ImageCustomizationActivity activity;
    public final int kind;

    public CustomImageClickListener(ImageCustomizationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.getBinding().colorList.setVisibility(View.VISIBLE);
        activity.getBinding().colorSliderGradient.setVisibility(View.VISIBLE);
    }
}
