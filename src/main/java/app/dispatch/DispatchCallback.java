package app.dispatch;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.statusMaker.activities.SingleImageFilterActivity;

import adcallbacks.InterstitialCallback;
import ads.manager.AdActivity;
import commands.CommandCallback;
import execution.ExecuteCallback;
import ffmpeg.AppConfig;
import ffmpeg.FFmpegStatistics;
import logs.AppLog;
import messaging.topics.ErrorReporter;
import splash.ActionHandler;
import sync.TaskExecutor;
import transport.TransportTarget;

import java.io.File;
import java.util.Arrays;

/**
 * first and second are cast differently in each interface method, and kind only matters in
 * onComplete(). Calling a method that does not match the constructor arguments throws
 * ClassCastException.
 */
public final class DispatchCallback implements TaskExecutor.TaskExecutorListener, AppConfig.StatisticsListener, Continuation, InterstitialCallback, ExecuteCallback
{
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        UploadManager uploadManager = (UploadManager) first;
        TransportTarget workSpec = (TransportTarget) second;
        return uploadManager.store.hasPendingFor(workSpec);
    }

    @Override
    public void apply(int returnCode) {
        SingleImageFilterActivity activity = (SingleImageFilterActivity) first;
        String newVideoPath = (String) second;
        if (returnCode == 0) {
            // handle the success case here
            CommandCallback commandCallback = activity.runningTask;
            if (commandCallback != null) {
                commandCallback.onSuccess(newVideoPath);
            }
        } else if (returnCode == 255) {
            // handle the cancellation case here
            AppLog.log("Async command execution cancelled by user.");
            CommandCallback commandCallback = activity.runningTask;
            if (commandCallback != null) {
                commandCallback.onCancel();
            }
        } else {
            // handle the error case here
            String message = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
            AppLog.log(message);
            CommandCallback commandCallback = activity.runningTask;
            if (commandCallback != null) {
                commandCallback.onFailure(returnCode);
            }
        }
    }

    @Override
    public void onComplete() {
        // Kind 3 opens the saved image. Every other kind launches second as an Intent from an
        // AdActivity.
        switch (kind) {
            case 3: {
                FrameEditImageActivity activity = (FrameEditImageActivity) first;
                File file = (File) second;
                Intent intent = new Intent(activity, ImageShowActivity.class);
                intent.putExtra("url", file.getAbsolutePath());
                intent.putExtra("cache", true);

                activity.startActivity(intent);
                // Finishing after the start removes the editor from the back stack once the viewer
                // opens.
                activity.finish();
                return;
            }
            default: {
                AdActivity adActivity = (AdActivity) first;
                Intent intent = (Intent) second;
                try {
                    adActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    AppLog.log("error in sending : " + e.getMessage());
                    Toast.makeText(adActivity, ("error in sending :" + e.getMessage()), Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onStatistics(FFmpegStatistics statistics) {
        AppConfig.StatisticsListener callback = (AppConfig.StatisticsListener) first;
        AppConfig.StatisticsListener mListener = (AppConfig.StatisticsListener) second;
        // Statistics reach both listeners, first and then second. An exception from first keeps
        // second from being called.
        callback.onStatistics(statistics);
        mListener.onStatistics(statistics);
    }

    @Override
    public Object then(Task it) {
        Context context = (Context) first;
        Intent intent = (Intent) second;
        Object lock = ErrorReporter.LOCK;
        // On API 26 and up, a result of 402 dispatches the intent again through ErrorReporter, and
        // that chained task is returned. Otherwise the original task is returned. getResult throws
        // if the task failed.
        if (PlatformVersion.isAtLeastO()) {
            Integer res = (Integer) it.getResult();
            if (res.intValue() == 402) {
                Task task = ErrorReporter.dispatchIntent(context, intent);
                androidx.profileinstaller.e_2 e = new androidx.profileinstaller.e_2(2);
                ActionHandler cb = new ActionHandler(8);
                Task task2 = task.continueWith(e, cb);
                return task2;
            }
        }
        return it;
    }
}
