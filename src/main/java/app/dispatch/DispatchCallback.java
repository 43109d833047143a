/*
 * Gathers several unrelated callbacks into one object whose two untyped values are reinterpreted
 * by whichever interface method the caller invokes. Each instance therefore serves a single role:
 * reporting an FFmpeg command's outcome or statistics, querying an event store inside a
 * synchronization guard, continuing a messaging task, or starting an activity from onComplete().
 * Nothing is changed after construction, so an instance can be invoked repeatedly with the same
 * effect on its own state.
 */
package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import adcallbacks.InterstitialCallback;
import ads.manager.AdActivity;
import logging.Logger2;
import processing.CommandCallback;
import splash.ActionHandler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.io.File;
import java.util.Arrays;

/**
 * first and second are cast differently in each interface method, and kind only matters in
 * onComplete(). Calling a method that does not match the constructor arguments throws
 * ClassCastException.
 */
public final class DispatchCallback implements SynchronizationGuard.CriticalSection<Object>, StatisticsCallback, Continuation, InterstitialCallback, ExecuteCallback
{
    /**
     * In onComplete(), 3 selects the frame-editor branch and every other value falls to the
     * default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * No types are checked here. A wrong pairing only fails when the interface method casts first
     * or second.
     */
    public DispatchCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        EventStore uploadManager = (EventStore) first;
        TransportContext workSpec = (TransportContext) second;
        // The boolean result is autoboxed to a Boolean, since the guard's critical section returns
        // Object.
        return uploadManager.hasPendingEventsFor(workSpec);
    }

    @Override
    public void apply(long executionId, int returnCode) {
        SingleImageFilterActivity activity = (SingleImageFilterActivity) first;
        String newVideoPath = (String) second;
        // mobile-ffmpeg uses 0 for success and 255 for cancellation. For example, a returnCode of
        // 1 goes to the error branch, which logs "failed with returnCode=1." and calls
        // onFailure(1).
        if (returnCode == 0) {
            // handle the success case here
            CommandCallback commandCallback = activity.runningTask;
            // A null runningTask means nobody hears the result. On success nothing is even logged.
            if (commandCallback != null) {
                commandCallback.onSuccess(newVideoPath);
            }
        } else if (returnCode == 255) {
            // handle the cancellation case here
            Logger2.log("Async command execution cancelled by user.");
            CommandCallback commandCallback = activity.runningTask;
            if (commandCallback != null) {
                commandCallback.onStopped();
            }
        } else {
            // handle the error case here
            String message = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
            Logger2.log(message);
            CommandCallback commandCallback = activity.runningTask;
            if (commandCallback != null) {
                commandCallback.onFailure(returnCode);
            }
        }
    }

    @Override
    public void onComplete() {
        switch (kind) {
            case 3: {
                FrameEditImageActivity activity = (FrameEditImageActivity) first;
                File file = (File) second;
                Intent intent = new Intent(activity, ImageShowActivity.class);
                // The image viewer receives the saved file's absolute path under "url", with
                // "cache" set to true.
                intent.putExtra("url", file.getAbsolutePath());
                intent.putExtra("cache", true);

                activity.startActivity(intent);
                // Finishing the editor after launching means Back from the viewer does not return
                // to it.
                activity.finish();
                return;
            }
            default: {
                AdActivity adActivity = (AdActivity) first;
                Intent intent = (Intent) second;
                // Only ActivityNotFoundException, raised when nothing handles the intent, is
                // caught and shown as a short toast. Any other exception propagates.
                try {
                    adActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    Logger2.log("error in sending : " + e.getMessage());
                    Toast.makeText(adActivity, ("error in sending :" + e.getMessage()), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void apply(Statistics statistics) {
        StatisticsCallback callback = (StatisticsCallback) first;
        StatisticsCallback mListener = (StatisticsCallback) second;
        // first is notified before second. If the first listener throws, the second never receives
        // these statistics.
        callback.apply(statistics);
        mListener.apply(statistics);
    }

    @Override
    public Object then(Task it) {
        Context context = (Context) first;
        Intent intent = (Intent) second;
        // On API 26 and above, a task result of 402 replaces the task with one that processes the
        // intent through FcmBroadcastProcessor. In every other case the incoming task is returned
        // unchanged.
        if (PlatformVersion.isAtLeastO()) {
            // The task must have completed with a non-null Integer, because intValue() is called
            // on the result.
            Integer res = (Integer) it.getResult();
            if (res.intValue() == 402) {
                Task task = new FcmBroadcastProcessor(context).process(intent);
                // This executor runs the continuation on whichever thread completes the processing
                // task.
                java.util.concurrent.Executor e = Runnable::run;
                ActionHandler cb = new ActionHandler(8);
                Task task2 = task.continueWith(e, cb);
                return task2;
            }
        }
        return it;
    }
}
