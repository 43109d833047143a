/*
 * Media scanner callback for a file saved by FrameEditImageActivity. The scan result can arrive
 * off the main thread, so it posts an ActionRunnable with selector 5, carrying the activity and
 * the file, to the UI thread. The path and uri passed in by the scanner are not used.
 */
package app.photoedit.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.background.ActionRunnable;

import com.zalvovel.greetings.photoediting.FrameEditImageActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final FrameEditImageActivity activity;
    public final File file;

    public ScanCompletedListener(FrameEditImageActivity frameEditImageActivity, File file) {
        this.activity = frameEditImageActivity;
        this.file = file;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        FrameEditImageActivity frameEditImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(frameEditImageActivity, "this$0");
        frameEditImageActivity.runOnUiThread(new ActionRunnable(5, frameEditImageActivity, this.file));
    }
}
