package app.ads;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.manager.AdController;

public final class BannerAdListener extends AdListener {
    public final AdView adView;
    public final LinearLayout layout;
    public final AdManager manager;

    public void onAdClicked() {
        super.onAdClicked();
        AdController.getInstance();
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
        AdController.getInstance();
        // 0 is View.VISIBLE, so the layout appears only after a banner has actually loaded.
        layout.setVisibility(0);
        // Records the loaded banner in the manager's bannerHolder.
        manager.bannerHolder.views.add(adView);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }

    public BannerAdListener(AdManager manager, LinearLayout layout, AdView adView) {
        this.manager = manager;
        this.layout = layout;
        this.adView = adView;
    }
}
