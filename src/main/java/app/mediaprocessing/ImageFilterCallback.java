/*
 * Receives the exit code of an asynchronous FFmpeg run and reports it to a listener, much as
 * CompressionCallback does, but it also requires a non-null itemPath and logs cancellations. The
 * owning VideoCompressor's running flag is cleared before any branch. Code 0 passes filePath to
 * the listener. Code 255 logs and shows a toast without notifying the listener. Any other code
 * logs the code and scans itemPath with a ScanResultListener that holds the listener.
 */
package app.mediaprocessing;

import logging.Logger2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import app.photoedit.ui.ScanResultListener;

import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.MediaScanCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;


import com.arthenica.mobileffmpeg.ExecuteCallback;

public final class ImageFilterCallback implements ExecuteCallback {
    public final VideoCompressor owner;
    public final VideoCompressor.FileCallback listener;
    public final String filePath;
    public final Context context;
    public final String itemPath;

    /**
     * The MediaScanCallback and ImageFrameFilterActivity arguments are stored in FileCallback and
     * Context fields, so they must be subtypes of those.
     */
    public ImageFilterCallback(VideoCompressor owner, MediaScanCallback listener, String filePath, ImageFrameFilterActivity context, String itemPath) {
        this.owner = owner;
        this.listener = listener;
        this.filePath = filePath;
        this.context = context;
        this.itemPath = itemPath;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(itemPath, "$itemPath");
        owner.running = false;
        if (returnCode == 0) {
            listener.onFileCompressed(filePath);
        } else if (returnCode == 255) {
            Logger2.log("Async command execution cancelled by user.");
            Toast.makeText(context, "Task cancelled", Toast.LENGTH_SHORT).show();
        } else {
            // For returnCode 1 the logged text reads "Async command execution failed with
            // returnCode=1.".
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{returnCode}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Logger2.log(format);
            MediaScannerConnection.scanFile(context, new String[]{itemPath}, null, new ScanResultListener(1, listener, itemPath));
        }
    }
}
