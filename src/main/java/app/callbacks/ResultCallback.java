/*
 * Routes many callback interfaces through one class that holds only an int kind and a target
 * object. Each callback method casts target to the type it needs, and only onActivityResult reads
 * kind. The class groups cursor rows into a map, handles an image-picker or crop result, and
 * stores a deferred provider's value. It also reports download percent, forwards a Play Services
 * task to a TaskCompletionSource, and maps an FFmpeg return code onto the fragment's
 * CommandCallback.
 */
package app.callbacks;

import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.adapters.NewItemsAdapter;
import app.imagecustom.BaseImageActivity;
import app.marker.KeepForSdkMarker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationBarView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.photoediting.FrameEditImageActivity;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;






import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logging.Logger2;

import app.holder.MarkerHolder;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.downloader.OnProgressListener;
import com.downloader.Progress;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import processing.CommandCallback;
import android.view.MenuItem;


public final class ResultCallback implements androidx.arch.core.util.Function, Continuation, Deferred.DeferredHandler, OnCompleteListener, NavigationBarView.OnItemReselectedListener, OnProgressListener, ActivityResultCallback, ExecuteCallback {
    /**
     * Read only by onActivityResult: 7 handles the image picked for ImageShowActivity, and any
     * other value is passed to the frame editor's crop handler.
     */
    public final int kind;
    /**
     * The runtime type must match the interface this instance is registered under, because every
     * method casts it with no check and a mismatch throws ClassCastException.
     */
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public Object apply(Object obj) {
        // The caller's map is filled in place and apply returns null, so results are read from the
        // map passed in as target.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        // Group the metadata rows by event id.
        while (cursor.moveToNext()) {
            // Column 0 is the key and columns 1 and 2 form the pair; rows (5,"a","x") and
            // (5,"b","y") give {5 -> {(a,x),(b,y)}}, and a repeated pair is kept once by the
            // HashSet.
            long eventId = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(eventId));
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(eventId), set);
            }
            set.add(android.util.Pair.create(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public void onActivityResult(Object obj) {
        int i = this.kind;
        Object owner = this.target;
        switch (i) {
            case 7:
                ImageShowActivity imageShowActivity = (ImageShowActivity) owner;
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK; a cancelled or any other result code does nothing.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    // No data or no "url" extra shows the toast, while an extra that is present
                    // but null returns silently.
                    if (intent != null && intent.hasExtra("url")) {
                        String stringExtra = intent.getStringExtra("url");
                        if (stringExtra != null) {
                            // The new path is stored on the activity before loading, so later
                            // reads of imageUrl see the picked image.
                            imageShowActivity.imageUrl = stringExtra;
                            Log.d("status", " path : " + imageShowActivity.imageUrl);
                            // DiskCacheStrategy.ALL caches both the source and the transformed
                            // image, and the placeholder shows until loading finishes.
                            Glide.with(imageShowActivity).load(imageShowActivity.imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().placeholder(R.drawable.loading_icon).into(imageShowActivity.imageView);
                            return;
                        }
                        return;
                    }
                    Toast.makeText(imageShowActivity, "image not selected", 0).show();
                    return;
                }
                return;
            default:
                // Every kind other than 7 comes here, so target must then be a
                // FrameEditImageActivity.
                FrameEditImageActivity.handleCropResult((FrameEditImageActivity) owner, (ActivityResult) obj);
                return;
        }
    }

    @Override
    public void handle(Provider provider) {
        MarkerHolder valueSubscriberB = (MarkerHolder) this.target;
        // Called once the deferred provider is available; its value is put into the holder's
        // shared reference.
        KeepForSdkMarker keepForSdkMarker = (KeepForSdkMarker) provider.get();
        valueSubscriberB.value.set(keepForSdkMarker);
    }

    @Override
    public void onProgress(Progress progress) {
        BaseImageActivity baseImageActivity = (BaseImageActivity) this.target;
        // Multiplying before dividing keeps whole percents: 512 of 2048 bytes gives 51200 / 2048 =
        // 25.
        int percent = (int) ((progress.currentBytes * 100) / progress.totalBytes);
        baseImageActivity.progressDialog.setMessage("Downloading " + percent + '%');
    }

    @Override
    public void onComplete(Task task) {
        ((TaskCompletionSource) this.target).trySetResult(null);
    }

    @Override
    public Object then(Task task) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.target;
        // Copies the task's result or exception onto the completion source; the continuation
        // itself returns null.
        if (task.isSuccessful()) {
            taskCompletionSource.trySetResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // A failed task without an exception throws NullPointerException here instead of
            // completing the source.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
        return null;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        VideoFilterFragment videoFilterFragment = (VideoFilterFragment) this.target;
        // Return code 0 is success, and the result is reported as the absolute path of
        // output_new.mp4 in the app's cache directory.
        if (returnCode == 0) {
            CommandCallback commandCallback = videoFilterFragment.commandCallback;
            if (commandCallback != null) {
                commandCallback.onSuccess(new java.io.File(videoFilterFragment.requireContext().getCacheDir(), "output_new.mp4").getAbsolutePath());
                return;
            }
            return;
        }
        // 255 is the return code of a cancelled command.
        if (returnCode != 255) {
            // Any code other than 0 or 255 is logged, for example "Async command execution failed
            // with returnCode=1.", and passed to onFailure.
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
            Logger2.logError(format);
            CommandCallback commandCallback2 = videoFilterFragment.commandCallback;
            if (commandCallback2 != null) {
                commandCallback2.onFailure(returnCode);
                return;
            }
            return;
        }
        // With the cancel code the callback gets onStopped instead of onFailure.
        Logger2.logError("Async command execution cancelled by user.");
        CommandCallback commandCallback3 = videoFilterFragment.commandCallback;
        if (commandCallback3 != null) {
            commandCallback3.onStopped();
        }
    }

    /**
     * Reselecting the current bottom tab (kind 5, HomeActivity) leaves the screen as it is.
     */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}
