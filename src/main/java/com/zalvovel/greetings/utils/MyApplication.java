/*
 * Application object that holds process-wide state and services: a static instance, the level
 * list, picked images, one shared video player holder, looping menu music and a list of saved
 * strings kept as JSON in preferences. onCreate stores the instance, starts Fresco and
 * PRDownloader, then sets up Firebase Analytics, Remote Config and messaging, with Remote Config
 * completions calling LevelManager.loadLevels. initAds, when called, hands ad unit ids to
 * AdManager, preloads a native ad, starts loading an app-open ad and registers this object for
 * activity and process lifecycle callbacks. From then on onActivityStarted records the current
 * activity and the process-level onStart shows the app-open ad on it. The saved-list methods read
 * and rewrite the whole JSON under one preference key.
 */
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

import ads.manager.AdActivity;


import app.ads2.AppOpenAdManager2;

import app.media2.AdmobInitListener;
import app.media2.AppCompletionListener;
import app.media2.GlideCacheClearer;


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



import java.io.File;
import java.util.ArrayList;



import app.levels.LevelManager;

import app.listener.LevelShowHost;



import app.mediaprocessing.AdConfig;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import ads.manager.AdManager;
import adunits.AdCallback;
import com.bumptech.glide.Glide;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.exoplayer2.Player;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import app.model.Level2;
import app.ads.NativeAdManager;

public class MyApplication extends AppOpenAdManager2 implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver, LifecycleObserver {

    /**
     * One holder shared by all fragments; attachPlayer creates it on first use and rebinds it
     * afterwards.
     */
    public AdConfig playerHolder;
    public ArrayList<Level2> items;
    /**
     * Null until playMusic first needs it; initMPlayer then creates and prepares it.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set by initAds; while it is null, onActivityStarted records no activity and onStart shows no
     * app-open ad.
     */
    public AppOpenAdManager2.LoadedAd adLoader;
    /**
     * Last activity started while no ad was showing; onStart shows the app-open ad on it.
     */
    public Activity currentActivity;
    public AdActivity settings;
    // The images picked for the frame and multi-image screens.
    public ArrayList<Uri> pickedImages = new ArrayList<>();
    // Set by SplashActivity once the app has started; ThankYouActivity clears it on exit.
    public boolean appReady;
    public LevelShowHost loader;
    /**
     * Assigned in onCreate; clearCache and playMusic reach the application through it.
     */
    public static MyApplication instance2;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Any exception, including a null listing of the cache directory, ends here and shows the
     * failure toast only when notify is set; files deleted before the failure stay deleted.
     */
    public final void clearCache(boolean notify) {
        try {
            File dir = getCacheDir();

            // Deletes everything in the app cache directory.
            File file = dir;

            if (file.exists()) {

                String[] children = file.list();

                for (String str : children) {

                    // Only a top-level entry named lib is skipped, so that directory and
                    // everything below it survive.
                    if (!str.equals("lib")) {

                        deleteRecursive(new File(file, str));

                    }
                }
            }

            new Thread(new GlideCacheClearer()).start();

            // Glide requires clearMemory on the main thread, so clearCache must be called from it;
            // the toasts below also need a thread with a looper.
            Glide.get(MyApplication.instance2).clearMemory();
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
        // b starts true and each child's result is ANDed in, so one failed delete makes it false.
        boolean b = true;
        String[] children;
        try {
            if (!fileOrDirectory.isDirectory()) {
                return fileOrDirectory.delete();
            }

            children = fileOrDirectory.list();
        } catch (Exception e) {
            // If isDirectory, delete or list throws, true is returned with nothing deleted.
            return b;
        }

        try {
            for (String child : children) {

                // The recursive call comes before && b, so an earlier failure does not
                // short-circuit the deletion of the remaining children.
                b = deleteRecursive(new File(fileOrDirectory, child)) && b;
            }
        } catch (Exception e) {
        }

        return b;
    }


    public final void initAds() {

        AdCallback adIds = new AdCallback();

        adIds.interstitialId = "ca-app-pub-3940256099942544/1033173712";
        adIds.nativeId = "ca-app-pub-3940256099942544/2247696110";
        adIds.bannerId = "ca-app-pub-3940256099942544/6300978111";
        adIds.rewardedId = "ca-app-pub-3940256099942544/5224354917";
        adIds.rewardedInterstitialId = "ca-app-pub-3940256099942544/5354046379";
        adIds.appOpenId = "ca-app-pub-3940256099942544/3419835294";

        // Each id is then taken from the string resources, replacing the value assigned above.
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


        // Published through the AdManager singleton before any ad is requested below.
        AdManager.getInstance().adIds = adIds;

        NativeAdManager.getInstance().preload(AppOpenAdManager2.getInstance(), adIds.nativeId);

        adLoader = new AppOpenAdManager2.LoadedAd();
        adLoader.loadAd(this);

        // Both lifecycle registrations happen here, so onActivityStarted and
        // onStart(LifecycleOwner) on this object depend on initAds having run.
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // MobileAds.initialize runs asynchronously and reports completion to AdmobInitListener,
        // which is given the same ids.
        MobileAds.initialize(this, new AdmobInitListener(this, adIds));
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Both static references are set before any other setup, so code run from the initializers
        // below can already reach the application.
        app = this;
        instance2 = this;

        long now = System.currentTimeMillis();













        Fresco.initialize(this);







        Context context2 = getApplicationContext();
        // The application context is passed so the downloader holds no activity; 30000 ms gives
        // 30-second read and connect timeouts.
        PRDownloader.initialize(context2, PRDownloaderConfig.newBuilder()
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .setUserAgent("PRDownloader")
                .build());

        // Runs last; it starts asynchronous Firebase work whose callbacks later call LevelManager.
        initFirebase();

    }

    @Override
    public final void onStart(LifecycleOwner owner) {

        // Fires when the whole process comes to the foreground through ProcessLifecycleOwner, not
        // per activity; nothing happens unless enabled is set and an activity has been recorded.
        if (enabled && currentActivity != null) {

            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            // Importance FOREGROUND or VISIBLE counts as in front; any other level takes the
            // delayed path.
            boolean isInForeground = (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);

            if (isInForeground) {
                if (adLoader != null) {

                    adLoader.showAd(currentActivity);
                }
            } else {
                // new Handler() binds to the calling thread's looper, the main thread for
                // lifecycle callbacks; after 1000 ms enabled and showing are checked again, so a
                // disable or an ad shown in the meantime cancels this show.
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    public void run() {
                        if (enabled) {
                            if (!showing)
                                currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (adLoader != null) {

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


        // Kept in the field so logContentSelect can log events; until this runs, logContentSelect
        // drops them.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.firebaseAnalytics = firebaseAnalytics;

        LevelManager levelManager = LevelManager.getInstance();


        // Options come from the google-services string resources (res/values).
        if (FirebaseApp.getApps(this).isEmpty()) {
            // initializeApp is only called when no app exists, since creating the default app a
            // second time throws.
            FirebaseApp.initializeApp(this, new FirebaseOptions.Builder()
                    .setApplicationId(getString(R.string.google_app_id))
                    .setApiKey(getString(R.string.google_api_key))
                    .setProjectId(getString(R.string.project_id))
                    .setGcmSenderId(getString(R.string.gcm_defaultSenderId))
                    .build());
        }
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // LevelManager is handed the Remote Config instance through its preferences field before
        // any loadLevels call below.
        levelManager.preferences = remoteConfig;

        // A 30-second fetch timeout; the settings are applied asynchronously.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(30L)
                .build();
        remoteConfig.setConfigSettingsAsync(configSettings);

        // Reads the default values from the remote config defaults XML; the levels load from
        // them before any network fetch below has completed.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener(task -> levelManager.loadLevels());

        try {
            if (Utils.isNetworkConnected(getApplicationContext())) {
                // Only attempted with a network connection. addOnCompleteListener fires on success
                // and on failure, so loadLevels runs again either way, and a failure is also
                // logged.
                remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(task -> levelManager.loadLevels())
                        .addOnFailureListener(e -> Log.d("FirebaseRemoteConfig", "fetch failed: " + e.getMessage()));
            }
        } catch (Exception e) {
        }

        // The token is only logged; it is not stored here.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("FCM", "token: " + task.getResult());
        } else {
                Log.d("FCM", "no token: " + task.getException());
        }
        });


    }


    /**
     * Never returns null: a missing preference makes Gson return null and a parse error leaves the
     * empty list created first, and both cases end in an empty SavedList.
     */
    public final SavedList getSavedList() {
        SavedList savedList = new SavedList();
        try {
            Gson gson = new Gson();
            savedList = gson.fromJson(getPreferenceString("saved_list"), SavedList.class);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("unable to parse saved list : " + e.getMessage());
        }

        if (savedList == null) {
            return new SavedList();
        }

        return savedList;

    }

    /**
     * The music preference defaults to true, also when reading it throws. With music on, a missing
     * player is created and started, a playing one is left alone and a paused one resumes; with
     * music off, a playing player is paused but not released.
     */
    public final void playMusic() {

        boolean music = true;
        try {
            music = instance2.prefs.getBoolean("music", true);
        } catch (Exception e) {
        }

        if (music) {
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

        // Any previous player is paused and released before the new one is created.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.release();
        }

        try {


            mediaPlayer = new MediaPlayer();

            AssetFileDescriptor ad = getAssets().openFd("sound/music_menu.mp3");
            // The asset is read by offset and length from the package; the descriptor may be
            // closed as soon as setDataSource returns.
            mediaPlayer.setDataSource(ad.getFileDescriptor(), ad.getStartOffset(), ad.getLength());
            ad.close();
            // prepare() is synchronous, which suits a local asset; start() needs a prepared
            // player.
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnCompletionListener(new AppCompletionListener());


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing when no player exists or it is already paused; a paused player keeps its
     * position, so startMusic resumes from there.
     */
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

    /**
     * Drops the event when Analytics is not set up yet or the type is null or empty; otherwise
     * logs SELECT_CONTENT with the type as its content type parameter.
     */
    public final void logContentSelect(String contentType) {
        if (firebaseAnalytics != null) {
            if (contentType != null && !contentType.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        }

    }

    /**
     * Valid indexes are 0 to size-1; with 3 items, index 3 or -1 returns null. The stored object
     * itself is returned, with its index field overwritten by its position.
     */
    public final Level2 getItem(int index) {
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
        // Activities started while an ad is showing are not recorded, so currentActivity keeps the
        // one it had before.
        if (adLoader != null) {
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
    public final void onResume(LifecycleOwner owner) {

    }

    /**
     * Returns the single shared holder. An attached player is stopped, released and detached from
     * the view before the holder moves to the new fragment; a new holder is bound to the
     * autoPlayer view, looping and not auto-playing.
     */
    public final AdConfig attachPlayer(Fragment parent) {

        if (playerHolder != null) {
            if (playerHolder.getPlayerView().getPlayer() != null) {
                Player player = playerHolder.getPlayerView().getPlayer();
                if (player.getPlayWhenReady()) {
                    player.setPlayWhenReady(false);
                }

                player.release();

                playerHolder.getPlayerView().setPlayer(null);

            }

            playerHolder.updateParentFragment(parent);


        } else {
            playerHolder = new AdConfig(parent);
            playerHolder.setViewId(R.id.autoPlayer);
            playerHolder.setKeepOnBackpress(false);
            playerHolder.setPlayWhenReady(false);
            playerHolder.setLoop(true);
        }

        return playerHolder;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

    /**
     * Rewrites the whole stored list. An index below the size replaces that entry and any other
     * index appends; with 2 entries, index 5 adds the data at position 2. The index must not be
     * negative, since size() > -1 holds and set(-1) throws.
     */
    public final void setSavedItem(int index, String data) {

        SavedList savedList = getSavedList();

        if (savedList.getList().size() > index) {
            savedList.getList().set(index, data);
        } else {
            savedList.getList().add(data);
        }

        Gson gson = new Gson();
        String json = gson.toJson(savedList);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getSavedList call right after sees the new list.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("saved_list", json);
        editor.apply();

    }

    /**
     * Removes the preference whose key is the url itself; the list stored under saved_list is left
     * as it is.
     */
    public final void removeSavedItem(String url) {
        prefs.edit().remove(url).apply();
    }

    /**
     * Replaces the stored list with the given strings, serialised the same way as in setSavedItem
     * so getSavedList can read it back.
     */
    public final void saveList(ArrayList<String> savedList) {

        SavedList list = new SavedList(savedList);

        Gson gson = new Gson();
        String json = gson.toJson(list);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("saved_list", json);
        editor.apply();
    }
}
