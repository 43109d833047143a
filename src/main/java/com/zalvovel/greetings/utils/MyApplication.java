package com.zalvovel.greetings.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.d_2;
import androidx.lifecycle.m_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.x_2;

import ads.manager.AdActivity;
import admanager.AdManager;

import adconfig.AdCallback;

import app.ads2.AppOpenAdManager2;

import app.media2.AdmobInitListener;
import app.media2.AppCompletionListener;
import app.media2.GlideCacheClearer;

import c4.i_2;
import c4.l_2;

import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.FirebaseExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.data.video.SavedList;

import dispatch.g_2;

import j5.f_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import kotlinx.coroutines.scheduling.h_2;

import level.Level2;

import app.levels.LevelManager;

import app.listener.LevelShowHost;

import m6.w_2;

import mc.j_2;

import app.mediaprocessing.AdConfig;

import nativeads.NativeAdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MyApplication extends AppOpenAdManager2 implements Application.ActivityLifecycleCallbacks, d_2, m_2 {

    public AdConfig playerHolder;
    public ArrayList<Level2> items;
    public MediaPlayer mediaPlayer;
    public AppOpenAdManager2.LoadedAd adLoader;
    public Activity currentActivity;
    public AdActivity settings;
    public ArrayList<Uri> uris = new ArrayList<>();
    public LevelShowHost loader;
    public static MyApplication instance2;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Any exception, including a null listing of the data directory, ends here and shows the
     * failure toast only when notify is set; files deleted before the failure stay deleted.
     */
    public final void clearCache(boolean notify) {
        try {
            File dir = getCacheDir();

            // Deletes everything in the app data directory except the native libraries.
            File file = new File(dir.getParent());

            if (file.exists()) {

                String[] children = file.list();

                // Only the top level is filtered by name, so anything named "lib" below another
                // entry is still deleted.
                for (String str : children) {

                    if (!str.equals("lib")) {

                        deleteRecursive(new File(file, str));

                    }
                }
            }

            new Thread(new GlideCacheClearer()).start();

            com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.a(MyApplication.instance2);
            l_2.a();
            ((i_2) glide.j).e(0L);
            glide.i.b();
            glide.l.b();
            System.gc();

            if (notify) {
                Toast.makeText(this, "Cache Cleared", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (notify) {
                Toast.makeText(this, "unable to delete cache", Toast.LENGTH_SHORT).show();
            }
        }
    }


    // Deletes the files below a directory; the directories themselves are kept.
    public static boolean deleteRecursive(File fileOrDirectory) {
        // The result starts true and turns false once any single file delete fails. A directory
        // that can't be checked or listed counts as success.
        boolean b = true;
        String[] children;
        try {
            if (!fileOrDirectory.isDirectory()) {
                return fileOrDirectory.delete();
            }

            children = fileOrDirectory.list();
        } catch (Exception e) {
            return b;
        }

        try {
            // If list() returns null, the loop throws, the exception is swallowed, and the result
            // so far is returned.
            for (String child : children) {

                // The recursive call comes before "&& b", so one failed delete never
                // short-circuits the deletion of the remaining children.
                b = deleteRecursive(new File(fileOrDirectory, child)) && b;
            }
        } catch (Exception e) {
        }

        return b;
    }


    /**
     * Ad ids go to AdManager before the native preload, the app-open load and the SDK
     * initialization below are started.
     */
    public final void initAds() {

        AdCallback adIds = new AdCallback();

        adIds.interstitialId = "ca-app-pub-3940256099942544/1033173712";
        adIds.nativeId = "ca-app-pub-3940256099942544/2247696110";
        adIds.bannerId = "ca-app-pub-3940256099942544/6300978111";
        adIds.rewardedId = "ca-app-pub-3940256099942544/5224354917";
        adIds.rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379";
        adIds.appOpenId = "ca-app-pub-3940256099942544/3419835294";

        // These resource values replace every id assigned above, so the ad managers receive the
        // resource strings.
        String interstitial = getResources().getString(R.string.admob_interstitial);
        String nativeAd = getResources().getString(R.string.admob_native);
        String banner = getResources().getString(R.string.admob_banner);
        String appOpen = getResources().getString(R.string.admob_app_open);
        String rewarded = getResources().getString(R.string.admob_rewarded);
        String rewardedInterstitial = getResources().getString(R.string.admob_rewarded_interstitial);

        adIds.interstitialId = interstitial;
        adIds.nativeId = nativeAd;
        adIds.bannerId = banner;
        adIds.appOpenId = appOpen;
        adIds.rewardedId = rewarded;
        adIds.rewardedInterstitialId = rewardedInterstitial;


        AdManager.getInstance().adIds = adIds;

        NativeAdManager.getInstance().preload(AppOpenAdManager2.getInstance(), adIds.nativeId);

        adLoader = new AppOpenAdManager2.LoadedAd();
        adLoader.loadAd(this);

        // Lifecycle callbacks keep currentActivity current; onStart needs it to show the app-open
        // ad.
        registerActivityLifecycleCallbacks(this);
        x_2.p.m.a(this);

        MobileAds.initialize(this, new AdmobInitListener(this, adIds));
    }

    @Override
    public final void a(n_2 owner) {

    }

    /**
     * The static references are set first so that code reached during the rest of startup can
     * reach this instance.
     */
    @Override
    public final void onCreate() {
        super.onCreate();

        app = this;
        instance2 = this;

        long now = System.currentTimeMillis();



        p5.b_2.b();
        // The flag is only ever set here; a second pass logs a warning instead of setting it
        // again.
        if (y4.a_2.a) {
            Log.println(5, "unknown:" + y4.a_2.class.getSimpleName(), "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            y4.a_2.a = true;
        }

        if (!s5.a_2.c()) {
            p5.b_2.b();
            try {
                // The native initializer is called reflectively. Any of the three reflection
                // failures is handed to s5.a_2.b instead of aborting startup.
                NativeCodeInitializer.class.getMethod("init", Context.class)
                        .invoke(null, this);
            } catch (IllegalAccessException ex) {
                s5.a_2.b(new qh.d_2());
            } catch (InvocationTargetException ex) {
                s5.a_2.b(new qh.d_2());
            } catch (NoSuchMethodException ex) {
                s5.a_2.b(new qh.d_2());
            } finally {
                p5.b_2.b();
            }
        }


        Context context = getApplicationContext();

        synchronized (j5.i_2.class) {
            p5.b_2.b();
            f_2.b_2 builder = new f_2.b_2(context);
            j5.i_2.i(new f_2(builder));
            p5.b_2.b();
        }

        p5.b_2.b();


        new y4.c_2(context);


        int n = d5.d_2.m;

        p5.b_2.b();


        p5.b_2.b();



        e.f_2.y();


        j4.a_2 httpClient = new j4.a_2();
        Context context2 = getApplicationContext();
        // The fields of the shared instance k4.a_2.f are filled in before k4.b_2.a() runs.
        k4.a_2 config = k4.a_2.f;
        config.a = 30000;
        config.b = 30000;
        config.c = "PRDownloader";
        config.d = httpClient;
        config.e = new h_2(2);
        k4.b_2.a();

        // Firebase starts last, after the image and download setup above.
        initFirebase();

    }

    /**
     * Nothing happens until ads are enabled and at least one activity has started with an ad
     * loader present.
     */
    @Override
    public final void onStart(n_2 owner) {

        if (enabled && currentActivity != null) {

            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // Both FOREGROUND and VISIBLE importance count as in front, so the ad is shown at
            // once.
            boolean isInForeground = (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

            if (isInForeground) {
                if (adLoader != null) {

                    adLoader.showAd(currentActivity);
                }
            } else {
                // Otherwise one more attempt runs after 1000 ms. enabled and showing are checked
                // again then, because they may have changed during the delay.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        if (enabled) {
                            if (!showing)
                                currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adLoader != null) {

                                            // currentActivity is read when the runnable runs, so
                                            // this may be a different activity from the one seen
                                            // at onStart.
                                            adLoader.showAd(currentActivity);
                                        }
                                    }
                                });
                        }
                    }
                }, 1000);
            }


        }
    }

    public final void initFirebase() {


        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics = firebaseAnalytics;

        LevelManager levelManager = LevelManager.getInstance();
        xa.e_2.e(this);
        xa.e_2 firebaseApp = xa.e_2.b();
        firebaseApp.a();
        levelManager.remoteConfig = ((j_2) firebaseApp.d.a(j_2.class)).c();

        mc.f_2.a_2 settingsBuilder = new mc.f_2.a_2();
        settingsBuilder.a = 30L;
        mc.f_2 configSettings = new mc.f_2(settingsBuilder);
        mc.d_2 remoteConfig = levelManager.remoteConfig;
        com.airbnb.lottie.j_2 settingsCall = new com.airbnb.lottie.j_2(1, remoteConfig, configSettings);
        Tasks.call(remoteConfig.c, settingsCall);

        // Reads the default values from the remote config defaults XML.
        mc.d_2 defaultsConfig = levelManager.remoteConfig;
        // Defaults are parsed by hand from R.xml.remote_config_defaults. Each entry needs both a
        // key and a value; incomplete entries are logged and dropped.
        Context configContext = defaultsConfig.a;
        HashMap defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                int eventType = parser.getEventType();
                String tag = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Key and value are cleared after every entry so one entry's text
                            // never carries into the next.
                            key = null;
                            value = null;
                        }
                        // Clearing the tag at every end tag means whitespace text between elements
                        // is ignored, not taken as a key or value.
                        tag = null;
                    } else if (eventType == XmlPullParser.TEXT && tag != null) {
                        switch (tag) {
                            case "key":
                                key = parser.getText();
                                break;
                            case "value":
                                value = parser.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error stops the loop, but the entries collected so far are still applied
            // below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            Date defaultsDate = nc.e_2.g;
            new JSONObject();
            Date fetchTime = nc.e_2.g;
            JSONArray experiments = new JSONArray();
            JSONObject personalization = new JSONObject();
            JSONObject defaultsJson = new JSONObject(defaults);
            // The defaults container uses the fixed date nc.e_2.g for both dates, with empty
            // experiments and personalization.
            nc.e_2 container = new nc.e_2(defaultsJson, fetchTime, experiments, personalization, 0L);
            defaultsConfig.f.d(container).onSuccessTask(FirebaseExecutors.a(), new a6.c_2(9));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // loadValues runs before any network fetch below has completed.
        levelManager.loadValues();

        try {
            // A fetch is attempted only with a network connection; any exception from it is
            // ignored.
            if (Utils.isNetworkAvailable(getApplicationContext())) {
                levelManager.remoteConfig.a().addOnCompleteListener(new q0.d_2(levelManager, 8)).addOnFailureListener(new k0.c_2(9));
            }
        } catch (Exception e) {
        }

        com.google.firebase.messaging.a_2 store = FirebaseMessaging.n;
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance(xa.e_2.b());
        }
        cc.a_2 instanceId = messaging.b;
        Task tokenTask;
        // The token comes from instanceId when one exists; otherwise it is produced on messaging.h
        // through a TaskCompletionSource.
        if (instanceId != null) {
            tokenTask = instanceId.b();
        } else {
            TaskCompletionSource source = new TaskCompletionSource<>();
            g_2 tokenRunnable = new g_2(5, messaging, source);
            messaging.h.execute(tokenRunnable);
            tokenTask = source.getTask();
        }
        tokenTask.addOnCompleteListener(new q0.d_2(this, 18));


    }


    /**
     * Never returns null. A parse failure or a null parse result gives an empty SavedList.
     */
    public final SavedList getSavedList() {
        SavedList savedList = new SavedList();
        try {
            com.google.gson.g_2 gson = new com.google.gson.g_2();
            savedList = gson.b(SavedList.class, getPrefString("saved_list"));
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("unable to parse saved list : " + e.getMessage());
        }

        if (savedList == null) {
            return new SavedList();
        }

        return savedList;

    }

    public final void playMusic() {

        // Music counts as enabled when the preference is missing or can't be read.
        boolean music = true;
        try {
            music = instance2.prefs.getBoolean("music", true);
        } catch (Exception e) {
        }

        if (music) {
            // The player is created lazily; one that is already playing is left alone.
            if (mediaPlayer == null) {
                initMPlayer();
            } else {
                if (mediaPlayer.isPlaying()) {
                    return;
                }
            }

            startMusic();


        } else {

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    pauseMusic();
                }
            }
        }
    }

    private void initMPlayer() {

        // An existing player is released before a new one replaces it, so only one native player
        // is held.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
        }

        try {


            mediaPlayer = new MediaPlayer();

            AssetFileDescriptor ad = getAssets().openFd("sound/music_menu.mp3");
            mediaPlayer.setDataSource(ad.getFileDescriptor(), ad.getStartOffset(), ad.getLength());
            // The descriptor can be closed here because setDataSource has already taken it.
            ad.close();
            // prepare() is synchronous, so the player is ready to start when this returns.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnCompletionListener(new AppCompletionListener());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void pauseMusic() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }

    }

    public final void startMusic() {

        if (mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        }

    }

    public final void logContentSelect(String contentType) {
        // Does nothing before initFirebase has run or when the content type is null or empty.
        if (firebaseAnalytics != null) {
            if (contentType != null && !contentType.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }

    }

    public final Level2 getItem(int index) {
        // Returns null when items is null or the index is out of range. Otherwise the index is
        // written onto the shared item before it is returned.
        if (items != null && items.size() > index && index >= 0) {
            Level2 item = items.get(index);
            item.index = index;

            return item;
        }

        return null;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (adLoader != null) {
            // While an ad is showing, activities that start are not recorded, so currentActivity
            // keeps pointing at the app's own screen.
            if (!showing) {


                currentActivity = activity;


            }
        }

    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void b(n_2 owner) {

    }

    /**
     * One holder is reused across fragments. Its old player is stopped, released and detached
     * before the holder is pointed at the new parent.
     */
    public final AdConfig attachPlayer(Fragment parent) {

        if (playerHolder != null) {
            if (playerHolder.getPlayerView().getPlayer() != null) {
                w_2 player = playerHolder.getPlayerView().getPlayer();
                if (player.e()) {
                    player.k(false);
                }

                player.release();

                playerHolder.getPlayerView().setPlayer(null);

            }

            playerHolder.updateParentFragment(parent);


        } else {
            // A new holder starts without auto-play and loops.
            playerHolder = new AdConfig(parent);
            playerHolder.setViewId(R.id.autoPlayer);
            playerHolder.setKeepOnBackpress(false);
            playerHolder.setPlayWhenReady(false);
            playerHolder.setLoop(true);
        }

        return playerHolder;
    }

    @Override
    public final void d(n_2 owner) {

    }

    @Override
    public final void onDestroy(n_2 owner) {

    }

    @Override
    public final void onStop(n_2 owner) {

    }

    public final void setSavedItem(int index, String data) {

        SavedList savedList = getSavedList();

        // An index at or past the end appends instead: with 2 items, index 5 becomes position 2.
        // The index must not be negative.
        if (savedList.getList().size() > index) {
            savedList.getList().set(index, data);
        } else {
            savedList.getList().add(data);
        }

        com.google.gson.g_2 gson = new com.google.gson.g_2();
        String json = gson.f(savedList);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("saved_list", json);
        editor.apply();

    }

    public final void removeSavedItem(String url) {
        // Removes the preference stored under the url key; the saved_list JSON is not changed.
        prefs.edit().remove(url).apply();
    }

    public final void saveList(ArrayList<String> savedList) {

        // Replaces the whole stored list. apply() writes asynchronously.
        SavedList list = new SavedList(savedList);

        com.google.gson.g_2 gson = new com.google.gson.g_2();
        String json = gson.f(list);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("saved_list", json);
        editor.apply();
    }
}
