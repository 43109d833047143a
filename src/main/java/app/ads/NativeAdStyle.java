package app.ads;

import android.graphics.drawable.ColorDrawable;

/**
 * Look of a native ad template; a null value keeps the template's own.
 */
public final class NativeAdStyle {
    public ColorDrawable mainBackgroundColor;
    public float primaryTextSize;
}
