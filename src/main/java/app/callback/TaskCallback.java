/*
 * Supplies small Firebase and downloader callbacks that hold an int kind but keep no other state.
 * extract reports the app's minimum SDK level as text, then returns an already completed task, and
 * the download listeners do nothing visible.
 */
package app.callback;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;

import app.imagecustom.BaseImageActivity;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;






import com.downloader.OnPauseListener;
import com.downloader.OnStartOrResumeListener;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class TaskCallback implements LibraryVersionComponent.VersionExtractor<Context>, SuccessContinuation<Object, Void>, OnStartOrResumeListener, OnPauseListener {
    // Selects which of the shared callbacks this instance handles
    public final int kind;

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices and a missing
        // ApplicationInfo give an empty string; minSdk 21 on API 30 gives "21".
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Task<Void> then(Object obj) {
        // Ignores its input and returns an already completed task with a null result, so the next
        // step in the chain runs at once.
        return Tasks.forResult(null);
    }

    @Override


    public void onStartOrResume() {
        int none = BaseImageActivity.NONE;
    }

    @Override
    public void onPause() {


    }

    public TaskCallback(int kind) {
        this.kind = kind;
    }

}
