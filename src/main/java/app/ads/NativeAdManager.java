package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

/**
 * Native ads for the feed rows: the ad preloaded at start and the last loaded ads.
 * app.dispatch.CallbackAdapter (target this manager, payload the row's view) is the listener that
 * keeps at most two of them and binds one into the row's my_template view.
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
                .forNativeAd(ad -> this.nativeAd = ad)
                .withAdListener(new NativeAdListener())
                .build().loadAd(request);
    }
}
