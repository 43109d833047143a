/*
 * Receives full-screen events for one shown app open ad. Dismissal and failure to show take the
 * same steps: drop the used ad, clear the application's showing flag, notify the dismiss callback,
 * then request a new ad. The holder is therefore empty before loadAd's guard checks availability.
 */
package app.ads2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.AppOpenAdManager2.DismissCallback;
import app.ads2.AppOpenAdManager2.LoadedAd;
import app.callbacks.CursorConverter;

public final class ShowCallback extends FullScreenContentCallback {
    public final LoadedAd adHolder;
    public final DismissCallback dismissCallback;
    public final Activity activity;

    public ShowCallback(LoadedAd loadedAd, DismissCallback callback, Activity activity) {
        this.adHolder = loadedAd;
        this.dismissCallback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Clearing ad first makes isAdAvailable false; otherwise loadAd below would skip the
        // reload.
        adHolder.ad = null;
        adHolder.owner().showing = false;
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        dismissCallback.onDismissed();
        adHolder.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        adHolder.ad = null;
        adHolder.owner().showing = false;
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        dismissCallback.onDismissed();
        adHolder.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
