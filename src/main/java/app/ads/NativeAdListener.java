/*
 * Reports native ad clicks to AppOpenAdManager2 as an event.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdManager;
import app.ads2.AppOpenAdManager2;

public final class NativeAdListener extends AdListener {

    public void onAdClicked() {
        super.onAdClicked();
        AppOpenAdManager2.getInstance().reportEvent("admob native clicked ");
        AdManager.getInstance();
    }

    public NativeAdListener() {
    }


    /**
     * With its empty body, a load failure produces no report or retry.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
