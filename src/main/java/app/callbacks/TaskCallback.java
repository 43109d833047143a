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

import messaging.topics.EnhancedIntentService;

import remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import tasks.MainThreadExecutor;
import tasks.OnCompleteExecutorListener;
import tasks.OnCompleteListener2;
import tasks.Task2;
import tasks.TaskExecutors;

import transport.EventInternal;
import transport.TransportContext;

/**
 * Only onComplete() reads kind. Every other callback method casts owner and argument to its own expected
 * types whatever kind is, so each instance must be built with the pair that matches the interface
 * it is registered under.
 */
public final class TaskCallback implements SQLiteEventStore.Function, OnCompleteListener, Continuation, OnCompleteListener2, InterstitialCallback, OnProgressListener {
    public final Object argument;
    public final int kind;
    public final Object owner;

    public TaskCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onComplete() {
        // Kind 4 launches from the editor with no catch. Every other kind is treated as an
        // AdActivity, where a missing target activity is logged and toasted instead of thrown.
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
        EventStoreConfig config = eventStore.config;
        // The context's own priority is read first and may fill the whole batch by itself.
        ArrayList events = eventStore.loadEvents(database, transportContext, config.getLoadBatchSize());
        // Fill the remaining batch with events of the other priorities.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.getPriority()) {
                // Remaining room in the batch. For example, with a batch size of 200 and 150
                // loaded, only 50 are asked for at the next priority; once it is full, the rest
                // are skipped.
                int size = config.getLoadBatchSize() - events.size();
                if (size <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(database, transportContext.withPriority(priority), size));
            }
        }
        HashMap metadataById = new HashMap();
        // The ids are appended straight into the IN list, so ids 3, 7 and 9 give "event_id IN
        // (3,7,9)".
        StringBuilder where = new StringBuilder("event_id IN (");
        for (int i = 0; i < events.size(); i++) {
            where.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                where.append(',');
            }
        }
        where.append(')');
        // ResultCallback kind 0 fills metadataById with a map from event id to its set of metadata
        // rows.
        SQLiteEventStore.tryWithCursor(database.query("event_metadata", new String[]{"event_id", "name", "value"}, where.toString(), null, null, null, null), new ResultCallback(metadataById, 0));
        // Rebuild each event that has stored metadata with that metadata attached.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent persistedEvent = (PersistedEvent) listIterator.next();
            // Events with no metadata rows are kept exactly as loaded.
            if (metadataById.containsKey(persistedEvent.getId())) {
                EventInternal.Builder builder = persistedEvent.getEvent().toBuilder();
                for (SQLiteEventStore.Metadata metadata : (Set<SQLiteEventStore.Metadata>) metadataById.get(persistedEvent.getId())) {
                    builder.addMetadata(metadata.key, metadata.value);
                }
                // Replacing through the iterator keeps each event at its position, so the batch
                // order is unchanged.
                listIterator.set(new AutoValue_PersistedEvent(persistedEvent.getId(), persistedEvent.getTransportContext(), builder.build()));
            }
        }
        return events;
    }

    @Override
    public void onProgress(Progress progress) {
        final ImageFrameFilterActivity imageFrameFilterActivity = (ImageFrameFilterActivity) this.owner;
        final VideoProgressDialogBinding videoProgressDialogBinding = (VideoProgressDialogBinding) this.argument;
        // Progress that arrives while the activity is not resumed is dropped rather than drawn.
        if (imageFrameFilterActivity.resumed) {
            // Multiplying before dividing keeps integer division from truncating to 0. For
            // example, 3,000 of 12,000 bytes gives 25.
            final int percent = (int) ((progress.currentBytes * 100) / progress.totalBytes);
            ((ProgressBar) videoProgressDialogBinding.progressBar).setProgress(percent);
            String format = String.format("%d", Integer.valueOf(percent)) + "%";
            videoProgressDialogBinding.progressText.setText(format);
        }
    }

    @Override
    public void onComplete2(final Task2 task) {
        ReviewManager manager = (ReviewManager) this.owner;
        final HomeActivity homeActivity = (HomeActivity) this.argument;
        // The flag is stored before the outcome is known, so a failed request still counts as
        // reviewed.
        MyApplication.instance2.putPrefBoolean("reviewed", true);
        try {
            final StringBuilder builder = new StringBuilder();
            if (task.isSuccessful()) {
                Object result = task.getResult();
                ReviewInfo reviewInfo = (ReviewInfo) result;
                Task2 reviewFlow = manager.launchReviewFlow(homeActivity, reviewInfo);
                ReportEncoder onReviewDone = new ReportEncoder(10);
                MainThreadExecutor executor = TaskExecutors.mainThreadExecutor;
                OnCompleteExecutorListener listener = new OnCompleteExecutorListener(executor, onReviewDone);
                // The listener is added before notifyIfComplete, so a flow that has already
                // finished still reaches it on the main thread.
                reviewFlow.listeners.add(listener);
                reviewFlow.notifyListenersIfComplete();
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
            Logger2.logError(builder.toString());
        } catch (Exception e) {
            Logger2.logError(e, new StringBuilder("e:"));
        }
    }

    @Override
    public void onComplete(Task task) {
        ((EnhancedIntentService) this.owner).finishTask((Intent) this.argument);
    }

    @Override
    public Object then(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.owner;
        Date date = (Date) this.argument;
        if (task.isSuccessful()) {
            ConfigMetadataClient metadataClient = configFetchHandler.frcMetadata;
            // The write is made under frcInfoLock so it does not interleave with other metadata
            // updates.
            synchronized (metadataClient.frcInfoLock) {
                metadataClient.frcMetadata.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            // A failed task with no exception leaves the fetch metadata unchanged.
            if (exception != null) {
                boolean throttled = exception instanceof FirebaseRemoteConfigFetchThrottledException;
                ConfigMetadataClient metadataClient2 = configFetchHandler.frcMetadata;
                if (throttled) {
                    metadataClient2.updateLastFetchAsThrottled();
                } else {
                    metadataClient2.updateLastFetchAsFailed();
                }
            }
        }
        // The same task is returned, so the next step in the chain sees the original outcome.
        return task;
    }
}
