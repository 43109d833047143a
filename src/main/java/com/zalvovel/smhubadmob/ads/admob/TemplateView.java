/*
 * Minimal native ad view: one TextView added in code holds the ad's headline, and styles set its
 * background and text size. The view keeps the ad until destroyNativeAd releases it.
 */
package com.zalvovel.smhubadmob.ads.admob;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.NativeAdStyle;

/**
 * Native ad template (view id my_template): shows the headline of the ad it is given.
 */
public class TemplateView extends FrameLayout {
    private final TextView headline;
    private NativeAdStyle styles;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setStyles(NativeAdStyle styles) {
        this.styles = styles;
        // Only style parts that are set get applied; a null colour or a size of zero or less
        // leaves the current look.
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
        if (styles.primaryTextSize > 0) {
            headline.setTextSize(styles.primaryTextSize);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        headline.setText(nativeAd.getHeadline());
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void destroyNativeAd() {
        if (nativeAd != null) {
            // Cleared after destroy, so a second call does nothing and getNativeAd then returns
            // null.
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
