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

import gb.e_2;
import gb.o_2;
import gb.u_2;

import app.callbacks.x_2;

import java.io.IOException;
import java.util.concurrent.ScheduledExecutorService;

import libraryversion.f_2;

import r6.i_2;

import z5.g_2;

/**
 * One class serves several callback roles. kind picks the behaviour where a method has more than
 * one.
 */
public final class TaskCallback implements g_2, x_2.a_2, i_2, f_2.a_2, nb.a_2.a_3, SuccessContinuation, f4.f_2, f4.d_2, e_2 {
    // Selects which of the shared callbacks this instance handles
    public final int kind;

    @Override
    public String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24. Older devices, or a missing info
        // object, get an empty string.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public Task then(Object obj) {
        // The fetched container is ignored. The task completes with null.
        nc.e_2 container = (nc.e_2) obj;
        return Tasks.forResult(null);
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            // Kind 2 never returns. It always rethrows the cause wrapped as a lock-timeout
            // failure.
            case 2: {
                Throwable cause = (Throwable) obj;
                z5.b_2 encoding = x_2.m;
                throw new j6.a_2("Timed out while trying to acquire the lock.", cause);
            }
            default: {
                Cursor cursor = (Cursor) obj;
                z5.b_2 encoding = x_2.m;
                // Returns Boolean true when the query matched at least one row. An empty cursor
                // returns false.
                return cursor.getCount() > 0;
            }
        }
    }

    @Override
    public Object e(u_2 container) {
        switch (this.kind) {
            // Kind 0 builds the ABT component. Every other kind supplies the shared UI executor.
            case 0:
                return AbtRegistrar.a(container);
            default: {
                o_2<ScheduledExecutorService> qualified = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            }
        }
    }

    @Override
    public void h() {
        int none = BaseImageActivity.NONE;
    }

    @Override
    public void onPause() {
        int defaultValue = ImageShowActivity.DEFAULT_VALUE;
    }

    @Override
    public void a(Exception exc) {
    }

    @Override
    public r6.g_2[] d() {
        // Each call creates a new single-element array.
        return new r6.g_2[]{new z6.a_2()};
    }

    public TaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        // Kind 7 parses with d. Every other kind uses a.
        switch (this.kind) {
            case 7:
                return nb.a_2.d(jsonReader);
            default:
                return nb.a_2.a(jsonReader);
        }
    }
}
