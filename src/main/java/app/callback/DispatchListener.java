/*
 * Routes callbacks from several Android, ads, downloader and Firebase APIs to the object each
 * belongs to. Each instance pairs an owner with a kind. Every callback method casts the owner to
 * the single type it expects and acts on it. Only onActivityResult reads kind to choose among
 * editor screens. Picked media paths are loaded into editors, slider percentages become playback
 * positions, and remote config activation pushes experiment data to A/B testing.
 */
package app.callback;

import logging.Logger2;
import adcallbacks.InterstitialCallback;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.NativeAdManager;


import app.imagecustom.BaseImageActivity;


import binding.MusicSelectionBinding;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.greetingswishes.fragments.CustomBgFragment;
import com.zalvovel.greetings.greetingswishes.fragments.FiltersFragment;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.statusMaker.activities.ImageEditingActivity;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import com.zalvovel.greetings.utils.MyApplication;
import com.zalvovel.greetings.widget.RangeSlider;

import kotlin.jvm.internal.Intrinsics;

import listeners.ColorChangeCallback;


import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.view.inputmethod.InputMethodManager;
import com.downloader.OnStartOrResumeListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.FirebaseABTesting;
import com.google.firebase.abt.component.AbtComponent;
import com.google.firebase.inject.Deferred;
import com.google.firebase.installations.InstallationTokenResult;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import logging.Logger;

/**
 * One adapter serves many listener interfaces, so the owner passed to the constructor must match
 * the type cast by whichever method will be invoked; any other pairing fails with
 * ClassCastException at the cast.
 */
public final class DispatchListener implements Deferred, Continuation, SuccessContinuation,
        TabLayoutMediator.TabConfigurationStrategy, ColorChangeCallback, OnStartOrResumeListener, ActivityResultCallback, InterstitialCallback,
        RangeSlider.OnRangeChangeListener, NativeAd.OnNativeAdLoadedListener {
    // Selects which of the shared callbacks this instance handles
    public final int kind;
    /**
     * Set once by the constructor and never reassigned, so each callback always acts on the same
     * target object.
     */
    public final Object owner;

    @Override
    public final void onComplete() {
        // Completion of the watched operation starts the ffmpeg run at once; the null check makes
        // a missing owner fail here rather than inside the activity.
        ImageFrameFilterActivity activity = (ImageFrameFilterActivity) this.owner;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int defaultValue = ImageFrameFilterActivity.DEFAULT_STATE;
        activity.runFfmpegCommand();
    }

    @Override
    public final void onActivityResult(Object obj) {
        String message = "Task Cancelled";
        // Kind 9 goes to FiltersFragment, 10 to FrameEditImageActivity, 11 to
        // ImageEditingActivity, and any other value to VideoFilterFragment.
        switch (this.kind) {
            case 9:
                FiltersFragment.Companion.onImagePicked((FiltersFragment) this.owner, (ActivityResult) obj);
                return;
            case 10: {
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int defaultValue = FrameEditImageActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(frameEditImageActivity, "this$0");
                Intrinsics.checkNotNullParameter(activityResult, "result");
                // -1 is RESULT_OK. With data holding "url" the image loads and no toast appears; a
                // null extra value returns silently; OK without the extra shows "image not
                // selected"; any other code keeps "Task Cancelled".
                if (activityResult.getResultCode() == -1) {
                    Intent intent = activityResult.getData();
                    if (intent != null && intent.hasExtra("url")) {
                        String stringExtra = intent.getStringExtra("url");
                        if (stringExtra != null) {
                            frameEditImageActivity.loadImageFromPath(stringExtra);
                        }
                        return;
                    }
                    message = "image not selected";
                }
                Toast.makeText(frameEditImageActivity, message, 0).show();
                return;
            }
            case 11:
                ImageEditingActivity.onImageResult((ImageEditingActivity) this.owner, (ActivityResult) obj);
                return;
            default: {
                VideoFilterFragment videoFilterFragment = (VideoFilterFragment) this.owner;
                ActivityResult result = (ActivityResult) obj;
                int defaultIndex = VideoFilterFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(videoFilterFragment, "this$0");
                Intrinsics.checkNotNullParameter(result, "result");
                Context context;
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.hasExtra("video")) {
                        String stringExtra = intent.getStringExtra("video");
                        if (stringExtra != null) {
                            // inputPath is assigned, logged and saved under "filterVideopath1"
                            // before buildCommand runs, so the render dialog gets the newly picked
                            // video together with the watermark command.
                            videoFilterFragment.inputPath = stringExtra;
                            Logger2.appendAndLog(new StringBuilder("mSelected:"), videoFilterFragment.inputPath);
                            MyApplication.instance2.putPrefString("filterVideopath1", videoFilterFragment.inputPath);
                            videoFilterFragment.showRenderDialog(
                                    videoFilterFragment.buildCommand(videoFilterFragment.watermarkCommand));
                        }
                        return;
                    }
                    // An OK result without a "video" extra shows "data not fetched" and leaves the
                    // player alone, unlike the cancel branch.
                    context = videoFilterFragment.requireContext();
                    message = "data not fetched";
                } else {
                    // Fall back to the previously loaded video when nothing was picked
                    String str = videoFilterFragment.videoUri;
                    // videoUri is preferred over previewUrl; when both are null nothing is
                    // prepared, but the "Task Cancelled" toast still appears.
                    if (str != null || (str = videoFilterFragment.previewUrl) != null) {
                        videoFilterFragment.preparePlayer(str);
                    }
                    context = videoFilterFragment.requireContext();
                }
                Toast.makeText(context, message, 0).show();
                return;
            }
        }
    }

    /**
     * Pin values act as percentages of the track: with durationMs 30000, left 20 and right 70,
     * start seeks to 6000 ms, end to 21000 ms, and the label reads 15 sec. Only a pin that moved
     * updates its label and seeks; if both moved, the right seek runs last and decides the play
     * position.
     */
    @Override
    public final void onRangeChanged(int left, int right) {
        MusicSelectionActivity activity = (MusicSelectionActivity) this.owner;
        int defaultValue = MusicSelectionActivity.DEFAULT_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (activity.leftPinIndex != left) {
            activity.leftPinIndex = left;
            MusicSelectionBinding musicSelectionBinding = activity.binding;
            if (musicSelectionBinding == null) {
                // This call always throws, so the following throw is never reached; binding must
                // be set before the slider reports changes.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            musicSelectionBinding.selectStart.setText(activity.formatDuration(left));
            int durationInMilliseconds = (activity.getDurationAdapter().durationMs * left) / 100;
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(durationInMilliseconds);
            }
            activity.isTrimming = false;
        }
        if (activity.rightPinIndex != right) {
            activity.rightPinIndex = right;
            MusicSelectionBinding musicSelectionBinding2 = activity.binding;
            if (musicSelectionBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            musicSelectionBinding2.selectEnd.setText(activity.formatDuration(right));
            int durationInMilliseconds2 = (activity.getDurationAdapter().durationMs * right) / 100;
            MediaPlayer mediaPlayer2 = activity.mediaPlayer;
            if (mediaPlayer2 != null) {
                mediaPlayer2.seekTo(durationInMilliseconds2);
            }
            activity.isTrimming = false;
        }
        // Both positions are recomputed on every call, so the duration label matches the current
        // pins even when neither changed; integer division truncates, so 15500 ms shows "15 sec".
        int durationInMilliseconds3 = (activity.getDurationAdapter().durationMs * right) / 100;
        int durationInMilliseconds4 = (activity.getDurationAdapter().durationMs * left) / 100;
        MusicSelectionBinding musicSelectionBinding3 = activity.binding;
        if (musicSelectionBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        musicSelectionBinding3.selectDuration.setText((durationInMilliseconds3 - durationInMilliseconds4) / 1000 + " sec");
        Logger.log("leftPinIndex:" + left + ",rightPinIndex:" + right);
    }

    @Override
    public final void onColorChanged(int color) {
        // The owner is a CustomBgFragment; the color goes to its parent activity, whose thumbnail
        // gets a solid ColorDrawable in place of any earlier image.
        CreateOwnActivity createOwnActivity = ((CustomBgFragment) this.owner).activity;
        // Dereferences the activity so a null reference fails here, before the drawable is built.
        createOwnActivity.getClass();
        ColorDrawable colorDrawable = new ColorDrawable(color);
        ((ImageView) createOwnActivity.getBinding().thumbnailView).setImageDrawable(colorDrawable);
    }

    @Override
    public final void whenAvailable(Deferred.DeferredHandler handler) {
        Deferred proxy = (Deferred) this.owner;
        // Registration holds the owner's monitor, serializing it with any other code that
        // synchronizes on the same Deferred.
        synchronized (proxy) {
            proxy.whenAvailable(handler);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        CreateOwnActivity activity = (CreateOwnActivity) this.owner;
        int defaultValue = CreateOwnActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int iconRes = R.drawable.ic_background;
        // Position 0 and any position past 4 keep the background icon; for example, position 3
        // selects ic_blur.
        switch (position) {
            case 1:
                iconRes = R.drawable.ic_text;
                break;
            case 2:
                iconRes = R.drawable.ic_center;
                break;
            case 3:
                iconRes = R.drawable.ic_blur;
                break;
            case 4:
                iconRes = R.drawable.ic_filter;
                break;
            default:
                break;
        }
        // A tab with no parent layout cannot load its drawable, so setIcon rejects it.
        tab.setIcon(iconRes);
    }

    /**
     * The owner must be an SQLiteDatabase; this opens a transaction on it and always returns null,
     * leaving the caller to end the transaction.
     */
    public final Object beginTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) this.owner;
        database.beginTransaction();
        return null;
    }

    @Override
    public final void onStartOrResume() {
        BaseImageActivity activity = (BaseImageActivity) this.owner;
        int none = BaseImageActivity.NONE;
        // Hides the soft keyboard through the decor view's window token whenever a download starts
        // or resumes.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdManager adManager = (NativeAdManager) this.owner;
        // The newest ad becomes the current one before the list is trimmed. Loading C onto [A, B]
        // gives [A, B, C]; size 3 destroys A and leaves [B, C] with C current.
        adManager.nativeAd = nativeAd;
        ArrayList<NativeAd> arrayList = adManager.nativeAds;
        arrayList.add(nativeAd);
        // Keep at most two loaded ads, destroying the oldest
        if (arrayList.size() > 2) {
            arrayList.get(0).destroy();
            arrayList.remove(0);
        }
        MyApplication.getInstance().getClass();
    }

    @Override
    public final Task then(Object obj) {
        // The header can only be set before the connection is opened, so this continuation must
        // finish before the request is sent.
        URLConnection connection = (HttpURLConnection) this.owner;
        InstallationTokenResult tokenResult = (InstallationTokenResult) obj;
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", tokenResult.getToken());
        // An already completed task with a null result lets the chained work go on at once.
        return Tasks.forResult(null);
    }

    @Override
    public final Object then(Task task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
        remoteConfig.getClass();
        // A failed task yields false; every successful task yields true, whatever happens to the
        // experiments below.
        if (!task.isSuccessful()) {
            return false;
        }
        // c is replaced under the cache client's lock so other threads reading it see a completed
        // task.
        // Returns true from here on, even when the container is null or the ABT update fails.
        // Those errors are only logged.
        if (task.getResult() != null) {
            JSONArray jSONArray = ((ConfigContainer) task.getResult()).getAbtExperiments();
            // Looks up A/B testing for origin "frc" on the default FirebaseApp; when it is null,
            // the experiments are skipped without logging.
            FirebaseABTesting abTesting = FirebaseApp.getInstance().get(AbtComponent.class).get("frc");
            if (abTesting != null) {
                try {
                    abTesting.replaceAllExperiments(toExperimentInfoMaps(jSONArray));
                } catch (AbtException e) {
                    Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                } catch (JSONException e2) {
                    Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e2);
                }
            }
        } else {
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
        }
        return true;
    }

    /**
     * The activated container keeps its experiments as JSON objects; each becomes the string map
     * that FirebaseABTesting takes.
     */
    private static List<Map<String, String>> toExperimentInfoMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        // An empty array yields an empty list, which still replaces all stored experiments. A
        // non-object element throws JSONException, logged by the caller. For example, [{"a":"1"}]
        // becomes one map with a single entry.
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }

    /**
     * No checks here: a null or mismatched owner only fails later, inside the callback that casts
     * it.
     */
    public DispatchListener(Object obj, int kind) {
        this.kind = kind;
        this.owner = obj;
    }
}
