/*
 * Listens to a banner AdView's load events: once an ad has loaded, it shows the container layout
 * and records the AdView in the manager's banner holder.
 */
package app.ads;

import android.widget.LinearLayout;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdManager;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final ViewGroup layout;
    public final AdmobManager manager;

    public void onAdClicked() {
        super.onAdClicked();
        AdManager.getInstance();
    }

    public void onAdClosed() {
        super.onAdClosed();
    }

    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.getInstance();
        // Passing 0, which is View.VISIBLE, shows the container only after a load has succeeded.
        layout.setVisibility(0);
        // Only views whose load succeeded reach the holder's adViews collection, and a failed load
        // leaves it unchanged.
        manager.bannerHolder.adViews.add(adView);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    public BannerAdListener(AdmobManager manager, ViewGroup layout, AdView adView) {
        this.manager = manager;
        this.layout = layout;
        this.adView = adView;
    }
}
