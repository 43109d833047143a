/*
 * Bundles the completion and progress callbacks of several screens into one class that stores a
 * kind, an owner and an argument. onComplete() starts the intent given as argument, either
 * directly or with a toast on ActivityNotFoundException. onComplete(Task) either runs the in-app
 * review flow or stops an intent service. The other methods load an event batch, show a download
 * percent in a dialog binding, or pass a remote-config fetch task through unchanged.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ProgressBar;
import android.widget.Toast;

import adcallbacks.InterstitialCallback;
import ads.manager.AdActivity;

import binding.VideoProgressDialogBinding;

import com.google.android.datatransport.Priority;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.pipcameratemplate.PipEditorActivity;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;

import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import logging.Logger2;

import com.google.firebase.messaging.EnhancedIntentService;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import tasks.MainThreadExecutor;
import tasks.OnCompleteExecutorListener;
import tasks.OnCompleteListener2;
import tasks.Task2;
import tasks.TaskExecutors;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

/**
 * Only onComplete() reads kind. Every other callback method casts owner and argument to its own expected
 * types whatever kind is, so each instance must be built with the pair that matches the interface
 * it is registered under.
 */
public final class TaskCallback implements androidx.arch.core.util.Function, OnCompleteListener, Continuation, InterstitialCallback, OnProgressListener {
    public final Object argument;
    /**
     * 3 sends onComplete(Task) to the review flow, and 4 makes onComplete() start the intent from
     * a PipEditorActivity; every other value takes the default branches.
     */
    public final int kind;
    public final Object owner;

    public TaskCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onComplete() {
        // Kind 4 starts the activity with no catch, while every other kind treats owner as an
        // AdActivity and catches ActivityNotFoundException.
        switch (this.kind) {
            case 4:
                final PipEditorActivity pipEditorActivity = (PipEditorActivity) this.owner;
                Intent intent = (Intent) this.argument;
                pipEditorActivity.startActivity(intent);
                return;
            default:
                AdActivity adActivity = (AdActivity) this.owner;
                Intent intent2 = (Intent) this.argument;
                try {
                    adActivity.startActivity(intent2);
                    return;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    StringBuilder builder = new StringBuilder("error in sending : ");
                    String message = e.getMessage();
                    builder.append(message);
                    Logger2.logError(builder.toString());
                    Toast.makeText(adActivity, "error in sending :" + message, 0).show();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object obj) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.owner;
        TransportContext transportContext = (TransportContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The result is the event store's batch for the transport context held as argument.
        return eventStore.loadBatch(transportContext);
    }

    @Override
    public void onProgress(Progress progress) {
        final ImageFrameFilterActivity imageFrameFilterActivity = (ImageFrameFilterActivity) this.owner;
        final VideoProgressDialogBinding videoProgressDialogBinding = (VideoProgressDialogBinding) this.argument;
        // Progress is drawn only while the activity is resumed, so updates that arrive in the
        // background are dropped.
        if (imageFrameFilterActivity.resumed) {
            // 300 of 1200 bytes gives 30000 / 1200 = 25, shown as "25%" in the text view.
            final int percent = (int) ((progress.currentBytes * 100) / progress.totalBytes);
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(percent);
            String format = String.format("%d", Integer.valueOf(percent)) + "%";
            videoProgressDialogBinding.progressText.setText(format);
        }
    }

    public void onComplete2(final Task task) {
        ReviewManager manager = (ReviewManager) this.owner;
        final HomeActivity homeActivity = (HomeActivity) this.argument;
        // The flag is saved before the task's outcome is checked, so it is set even when the
        // review request failed.
        MyApplication.instance2.putPrefBoolean("reviewed", true);
        try {
            final StringBuilder builder = new StringBuilder();
            if (task.isSuccessful()) {
                Object result = task.getResult();
                ReviewInfo reviewInfo = (ReviewInfo) result;
                // Starts the review flow with the obtained ReviewInfo; its completion listener
                // runs on the main thread and does nothing.
                Task reviewFlow = manager.launchReviewFlow(homeActivity, reviewInfo);
                MainThreadExecutor executor = TaskExecutors.mainThreadExecutor;
                reviewFlow.addOnCompleteListener(executor, reviewDone -> { });
                builder.append("isSuccessful:");
                builder.append(task.isSuccessful());
                builder.append(",reviewInfo:");
                builder.append(reviewInfo.describeContents());
            } else {
                Throwable exception = task.getException();
                String localizedMessage = exception.getLocalizedMessage();
                builder.append("reviewErrorCode:");
                builder.append(localizedMessage);
            }
            // Both the success and the failure branch end by writing their built message through
            // logError.
            Logger2.logError(builder.toString());
        } catch (Exception e) {
            // Any exception while reading the result or launching the flow is logged and not
            // rethrown.
            Logger2.logError(e, new StringBuilder("e:"));
        }
    }

    @Override
    public void onComplete(Task task) {
        // The in-app review request (kind 3) completes here too; its flow is in onComplete2.
        if (this.kind == 3) {
            onComplete2(task);
            return;
        }
        ((EnhancedIntentService) this.owner).stopSelf();
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
        Date date = (Date) this.argument;
        if (task.isSuccessful()) {
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                boolean throttled = exception instanceof FirebaseRemoteConfigFetchThrottledException;
                if (throttled) {
                } else {
                }
            }
        }
        // The same task is returned, so a chained step sees the fetch's result or failure
        // unchanged.
        return task;
    }
}
