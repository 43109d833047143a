/*
 * One media scanner callback class serving two callers, chosen by type. Type 0 expects a
 * FrameEditImageActivity owner and a File extra, and forwards them to the UI thread through
 * FileTaskRunnable. Any other type expects a VideoCompressor.FileCallback owner and a String item
 * path; it logs the scanned path and reports the item path as compressed.
 */
package app.photoedit.ui;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.zalvovel.greetings.photoediting.FrameEditImageActivity;

import app.mediaprocessing.VideoCompressor;

import java.io.File;

import runtime.Preconditions;

import ui.FileTaskRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class ScanResultListener implements MediaScannerConnection.OnScanCompletedListener {
    // Selects which scan callback this listener serves
    public final int type;
    public final Object owner;
    public final Object extra;

    /**
     * The owner and extra must match the chosen type; a mismatched pair fails with
     * ClassCastException only when the scan completes.
     */
    public ScanResultListener(int type, Object owner, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        int type = this.type;
        Object extra = this.extra;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                FrameEditImageActivity frameEditImageActivity = (FrameEditImageActivity) owner;
                File file = (File) extra;
                Intrinsics.checkNotNullParameter(frameEditImageActivity, "this$0");
                Intrinsics.checkNotNullParameter(file, "$file");
                frameEditImageActivity.runOnUiThread(new FileTaskRunnable(11, frameEditImageActivity, file));
                return;
            }
            default: {
                VideoCompressor.FileCallback fileCallback = (VideoCompressor.FileCallback) owner;
                String itemPath = (String) extra;
                Intrinsics.checkNotNullParameter(fileCallback, "$listener");
                Intrinsics.checkNotNullParameter(itemPath, "$itemPath");
                // A null scan path fails this check, so the compression callback is never reached
                // in that case.
                Intrinsics.checkNotNullParameter(path, "path1");
                Log.i("TAG", "single compressImage: ".concat(path));
                // The original itemPath is reported, not the path returned by the scanner.
                fileCallback.onFileCompressed(itemPath);
                return;
            }
        }
    }
}
