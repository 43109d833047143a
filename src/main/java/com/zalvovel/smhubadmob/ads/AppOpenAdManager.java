/*
 * Shows a held app open ad when an activity starts, provided no ad is already showing and one has
 * been loaded. The constructor registers this object for activity lifecycle callbacks through
 * AppOpenAdManager2 and adds it as a process lifecycle observer. Only onActivityStarted acts; the
 * other callbacks are empty. appOpenAd is public and must be assigned from outside, while showing
 * is set here just before display. The full-screen callback receives this manager together with a
 * no-op callback.
 */
package com.zalvovel.smhubadmob.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.manager.AppOpenFullScreenCallback;
import ads.manager.NoOpAdCallback;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.ads2.AppOpenAdManager2;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public AppOpenAd appOpenAd = null;
    public boolean showing = false;

    public AppOpenAdManager() {
        AppOpenAdManager2.getInstance().registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Returns before any logging when an ad is already showing or no activity is given.
        if (showing || activity == null) return;
        NoOpAdCallback call = new NoOpAdCallback();

        if (showing) {
            // If the app open ad is already showing, do not show the ad again.
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (appOpenAd == null || !(new Date().getTime() - 0L < 14400000L)) {
            // An ad counts as expired four hours (14400000 ms) after its load time.
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            // The callback is attached before show so that it receives events from this display.
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this, call));
            // Set before show, so any activity that starts while the ad is displayed returns
            // early.
            showing = true;
            appOpenAd.show(activity);
        }
        Log.d("AppOpenAdManager", "onStart");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
