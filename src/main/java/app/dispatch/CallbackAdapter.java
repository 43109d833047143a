/*
 * Lets one object stand in for four callback interfaces: the interstitial onComplete, the FFmpeg
 * execution callback apply, a synchronization critical section's execute, and a native ad load
 * listener. Each instance fixes kind, target and payload when it is built. Every callback casts
 * target and payload to the types its branch expects, so a pairing that does not match throws
 * ClassCastException only when the callback fires. onComplete starts an activity, apply turns an
 * FFmpeg return code into a CommandCallback call, execute hands a batch of events to an
 * EventStore, and onNativeAdLoaded keeps the ad and binds it to a template view.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.nativead.NativeAd;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.greetingswishes.fragments.FramesCollectionFragment;
import com.zalvovel.greetings.statusMaker.activities.MultiImageFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import com.zalvovel.smhubadmob.ads.admob.TemplateView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import ads.manager.AdActivity;
import ads.manager.AdManager;
import app.ads.NativeAdManager;
import app.ads.NativeAdStyle;
import app.ads2.AppOpenAdManager2;
import app.ads2.ViewIds;
import logging.Logger2;
import adcallbacks.InterstitialCallback;
import processing.CommandCallback;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import kotlin.text.StringsKt;

/**
 * Shared callback implementation; {@code kind} selects which action runs on {@code target} with {@code payload}.
 */
public final class CallbackAdapter implements
        SynchronizationGuard.CriticalSection<Object>,
        InterstitialCallback,
        ExecuteCallback,
        NativeAd.OnNativeAdLoadedListener {

    /**
     * kind picks the branch only in onComplete and apply. onComplete handles 1 and 2 and sends every other
     * value to its default. apply handles 3 and sends every other value to its default. execute
     * and onNativeAdLoaded ignore kind.
     */
    public final int kind;
    /**
     * Object the chosen branch acts on: an activity, a fragment, an EventStore or a
     * NativeAdManager. Its runtime type must match what that branch casts it to.
     */
    public final Object target;
    /**
     * Branch-specific argument: an Intent, a File, an output video path, an Iterable of events or
     * an inflated View. Only onNativeAdLoaded accepts null here.
     */
    public final Object payload;

    public CallbackAdapter(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onComplete() {
        switch (kind) {
            default: {
                // The default branch expects an AdActivity and a ready-made Intent.
                AdActivity activity = (AdActivity) target;
                Intent intent = (Intent) payload;
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Logger2.log("error in sending : " + e.getMessage());
                    Toast.makeText(activity, "error in sending :" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1: {
                // Opens ImageShowActivity on the saved file, passing its absolute path as the url
                // extra.
                CreateOwnActivity activity = (CreateOwnActivity) target;
                File file = (File) payload;
                Intent intent = new Intent(activity, ImageShowActivity.class);
                intent.putExtra("url", file.getAbsolutePath());
                // The comparison ignores case, so NOTIFICATION also adds is_from, and a null
                // sourceOrigin simply fails the match.
                if (StringsKt.equals(activity.sourceOrigin, "notification", true)) {
                    intent.putExtra("is_from", "notification");
                }
                activity.startActivity(intent);
                // finish runs after startActivity, so the creator screen closes once the preview
                // has been launched.
                activity.finish();
                break;
            }
            case 2: {
                Fragment fragment = (FramesCollectionFragment) target;
                Intent intent = (Intent) payload;
                int i = FramesCollectionFragment.DEFAULT_STATE;
                fragment.startActivity(intent);
                break;
            }
        }
    }

    /**
     * The execution id is ignored. Each branch maps the return code i to exactly one of onSuccess,
     * onFailure or onStopped, and does nothing beyond logging when the callback is null.
     */
    @Override
    public void apply(long executionId, int i) {
        // return code 0 is success, 255 is a cancel by the user, anything else is a failure
        switch (kind) {
            case 3: {
                MultiImageFilterActivity activity = (MultiImageFilterActivity) target;
                String videoPath = (String) payload;
                int position = MultiImageFilterActivity.DEFAULT_POSITION;
                if (i == 0) {
                    // The callback is read from runningTask when the command ends, not when the
                    // adapter was built.
                    CommandCallback commandCallback = activity.runningTask;
                    if (commandCallback != null) {
                        commandCallback.onSuccess(videoPath);
                    }
                } else if (i != 255) {
                    // Arrays.copyOf only re-creates the one-element varargs array, so a return
                    // code of 1 logs returnCode=1.
                    String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    Logger2.log(format);
                    CommandCallback commandCallback2 = activity.runningTask;
                    if (commandCallback2 != null) {
                        commandCallback2.onFailure(i);
                    }
                } else {
                    Logger2.log("Async command execution cancelled by user.");
                    CommandCallback commandCallback3 = activity.runningTask;
                    if (commandCallback3 != null) {
                        commandCallback3.onStopped();
                    }
                }
                break;
            }
            default: {
                // Every kind other than 3 expects a VideoFilterFragment and reads its
                // commandCallback; otherwise it mirrors the branch above.
                VideoFilterFragment fragment = (VideoFilterFragment) target;
                String videoPath = (String) payload;
                int index = VideoFilterFragment.DEFAULT_INDEX;
                if (i == 0) {
                    CommandCallback commandCallback = fragment.commandCallback;
                    if (commandCallback != null) {
                        commandCallback.onSuccess(videoPath);
                    }
                } else if (i != 255) {
                    String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    Logger2.log(format);
                    CommandCallback commandCallback2 = fragment.commandCallback;
                    if (commandCallback2 != null) {
                        commandCallback2.onFailure(i);
                    }
                } else {
                    Logger2.log("Async command execution cancelled by user.");
                    CommandCallback commandCallback3 = fragment.commandCallback;
                    if (commandCallback3 != null) {
                        commandCallback3.onStopped();
                    }
                }
                break;
            }
        }
    }

    @Override
    public Object execute() {
        EventStore dispatcher = (EventStore) target;
        Iterable events = (Iterable) payload;
        dispatcher.recordSuccess(events);
        return null;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The ad is saved on holder first, so it is kept even when no view is given or binding
        // fails.
        NativeAdManager holder = (NativeAdManager) target;
        View inflatedView = (View) payload;
        holder.nativeAd = nativeAd;
        ArrayList<NativeAd> nativeAds = holder.nativeAds;
        nativeAds.add(nativeAd);
        // keep at most two loaded ads, destroying the oldest
        if (nativeAds.size() > 2) {
            // Example: with A and B stored, C arriving makes three, so A is destroyed and removed,
            // leaving B and C.
            nativeAds.get(0).destroy();
            nativeAds.remove(0);
        }
        // With a null view the ad stays in holder.nativeAd for later display.
        if (inflatedView != null) {
            try {
                TemplateView template = inflatedView.findViewById(ViewIds.my_template);
                if (template == null) {
                    // A view without the template ends the method with the ad still held in
                    // holder.nativeAd.
                    return;
                }
                if (template.getVisibility() != View.VISIBLE) {
                    template.setVisibility(View.VISIBLE);
                }
                template.setStyles(new NativeAdStyle());
                template.setNativeAd(holder.nativeAd);
                // The shown ad stays referenced in nativeAds until a newer ad pushes it out and
                // destroys it.
                holder.nativeAd = null;
                AppOpenAdManager2.getInstance().reportEvent("admob native ad ");
                AdManager.getInstance().getClass();
            } catch (Exception e) {
                // Binding errors are logged, not thrown, leaving holder.nativeAd set if the
                // failure came before the clear.
                Logger2.logError(e, new StringBuilder("native ad error:"));
            }
            AdManager.getInstance().getClass();
        }
    }
}
