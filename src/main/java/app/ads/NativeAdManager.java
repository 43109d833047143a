package app.ads;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import app.dispatch.CallbackAdapter;

/**
 * Native ads for the feed rows: keeps the last loaded ads (CallbackAdapter keeps at most two) and
 * binds one into a row's template.
 */
public final class NativeAdManager {
    public static NativeAdManager instance;

    public final AdRequest request = new AdRequest.Builder().build();
    public NativeAd nativeAd;
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();

    public static NativeAdManager getInstance() {
        if (instance == null) instance = new NativeAdManager();
        return instance;
    }

    /**
     * Loads one ad to keep for the first row that asks.
     */
    public final void preload(Context context, String adUnitId) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new CallbackAdapter(0, this, null))
                .withAdListener(new NativeAdListener())
                .build().loadAd(request);
    }

    /**
     * Binds the ad into the my_template view inside container.
     */
    public final void populateNativeAd(NativeAd ad, View container) {
        new CallbackAdapter(0, this, container).onNativeAdLoaded(ad);
    }
}
