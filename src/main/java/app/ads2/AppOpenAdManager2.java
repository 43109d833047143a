/*
 * Acts as the Android Application object: onCreate publishes it through the static instance field
 * and opens a private SharedPreferences file that the get and put helpers use. The inner LoadedAd
 * holder loads one AppOpenAd at a time, records when it arrived and shows it on request. The outer
 * showing flag blocks a second show until ShowCallback clears it after dismissal or failure and
 * starts the next load.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zalvovel.greetings.utils.MyApplication;

import app.callbacks.CursorConverter;
import ads.manager.AdManager;

import java.util.Date;

import android.app.Application;
import adcallbacks.InterstitialCallback;
import ads.manager.AdConfig;
import ads.manager.NoOpAdCallback;

public class AppOpenAdManager2 extends Application {
    public SharedPreferences prefs;
    public MyApplication app;
    public AdConfig adConfig;
    public static MyApplication instance;
    // The action to run once the interstitial on screen is over; AdActivity runs it on resume.
    public InterstitialCallback config;

    public boolean enabled = true;
    /**
     * Set by LoadedAd.showAd just before an ad is shown and cleared by ShowCallback; it lives on
     * the application, so every LoadedAd instance sees the same value.
     */
    public boolean showing = false;

    public final void reportEvent(String name){
        if (app != null) app.logContentSelect(name);
    }

    /**
     * Until onCreate assigns instance, this returns a newly constructed MyApplication rather than
     * the running application object.
     */
    public static MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * Any exception, including a null prefs before onCreate, yields false; the int and string
     * getters have no such guard.
     */
    public final boolean getPrefBoolean(String key){
        try {
            return prefs.getBoolean(key, false);
        } catch (Exception e){
            return false;
        }
    }

    public final int getPrefInt(String key){
        return prefs.getInt(key, 0);
    }

    public final String getPreferenceString(String key){
        return prefs.getString(key, "");
    }

    /**
     * commit writes synchronously on the calling thread, as do the boolean and string setters
     * below.
     */
    public final void putPrefInt(int val, String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public final void putPrefBoolean(String key, Boolean val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public final void putPrefString(String key, String val){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast requires the running object to be a MyApplication, and prefs must be set here
        // before any get or put helper is called.
        instance = (MyApplication) this;
        this.prefs = this.getSharedPreferences("MyPreference", Context.MODE_PRIVATE);
    }

    //**********************************************************
    //open ads

    public interface DismissCallback {
        void onDismissed();}

    /**
     * Holds at most one loaded ad, a flag that stops overlapping load requests, and the
     * millisecond timestamp of the last successful load.
     */
    public final class LoadedAd {
        public AppOpenAd ad = null;
        public boolean loading = false;
        public long loadTime = 0;

        // The application instance that owns this ad holder.
        AppOpenAdManager2 owner() {
            return AppOpenAdManager2.this;
        }

        public final boolean isAdAvailable() {
            // 14400000 ms is 4 hours: an ad loaded 10800000 ms (3 h) ago still counts, while one
            // loaded exactly 14400000 ms ago does not.
            return ad != null && (new Date().getTime() - loadTime) < 14400000L;
        }

        public final void showAd(Activity activity) {

            NoOpAdCallback onComplete = new NoOpAdCallback();
            if (AppOpenAdManager2.this.showing) {
                Log.d("AppOpenAdManager", "The app open ad is already showing.");
            } else if (!isAdAvailable()) {
                Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
                this.loadAd((Context)activity);
            } else {
                Log.d("AppOpenAdManager", "Will show ad.");
                // Set before show so that a second call made during display takes the first
                // branch.
                AppOpenAdManager2.this.showing = true;
                ad.setFullScreenContentCallback(new ShowCallback(this, onComplete, activity));
                ad.show(activity);
            }
        }



        public final void loadAd(Context context) {
            if (!this.loading && !this.isAdAvailable()) {
                this.loading = true;
                AdRequest request = (new AdRequest.Builder()).build();
                AppOpenAd.load(context, AdManager.getInstance().adIds.appOpenId, request, new AppOpenAd.AppOpenAdLoadCallback(){

                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        LoadedAd.this.ad = appOpenAd;

                        LoadedAd.this.loading = false;

                        LoadedAd.this.loadTime = (new Date()).getTime();
                        Log.d("AppOpenAdManager", "onAdLoaded.");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only loading is cleared, so the next loadAd call retries; nothing here
                        // retries on its own.
                        LoadedAd.this.loading = false;
                        Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                    }

                });
            }
        }



    }
}
