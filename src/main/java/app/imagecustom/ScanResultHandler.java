/*
 * Media scan completion callback with two modes chosen at construction. Mode 0 logs the scanned
 * path and posts a PreviewTaskRunnable for the stored file to a BaseImageActivity's UI thread. Any
 * other mode logs the path and passes a stored string to a VideoCompressor.FileCallback.
 */
package app.imagecustom;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import app.background.PreviewTaskRunnable;
import app.mediaprocessing.VideoCompressor;

import java.io.File;

public final class ScanResultHandler implements MediaScannerConnection.OnScanCompletedListener {
    public final Object context;
    public final Object gifTask;
    public final int type;

    public ScanResultHandler(int value, Object context, Object gifTask) {
        this.type = value;
        this.context = context;
        this.gifTask = gifTask;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int mode = this.type;
        Object task = this.gifTask;
        Object source = this.context;
        switch (mode) {
            case 0:
                BaseImageActivity activity = (BaseImageActivity) source;
                File imageFile = (File) task;
                Log.i("TAG", "Finished scanning " + path);
                activity.runOnUiThread(new PreviewTaskRunnable(5, activity, imageFile));
                return;
            default:
                // In this mode the context field holds the string to report rather than a Context,
                // and the gifTask field holds the callback.
                String str = (String) source;
                VideoCompressor.FileCallback listener = (VideoCompressor.FileCallback) task;
                Log.i("TAG", "single compressImage: " + path);
                // A null string skips the callback, so the listener is not told anything. The
                // scanned path is only logged and is never passed on.
                if (str != null) {
                    listener.onFileCompressed(str);
                    return;
                }
                return;
        }
    }
}
