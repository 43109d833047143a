/*
 * Receives the exit code of the asynchronous FFmpeg run that VideoCompressor.compressImage starts,
 * and reports the outcome. It clears the compressor's running flag first. On code 0 it hands the
 * produced file path to the FileCallback, and on 255 it shows a cancellation toast without calling
 * the listener. On any other code it logs the code and asks the media scanner to scan the second
 * stored path.
 */
package app.mediaprocessing;

import logging.Logger2;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.widget.Toast;

import app.imagecustom.ScanResultHandler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;


import com.arthenica.mobileffmpeg.ExecuteCallback;

public final class CompressionCallback implements ExecuteCallback {
    public final VideoCompressor owner;
    public final VideoCompressor.FileCallback listener;
    public final String filePath;
    public final Context context;
    public final String outputPath;

    /**
     * compressImage passes the FFmpeg output path as filePath and the resolved source image path
     * as outputPath.
     */
    public CompressionCallback(VideoCompressor owner, VideoCompressor.FileCallback listener, String filePath, Context context, String outputPath) {
        this.owner = owner;
        this.listener = listener;
        this.filePath = filePath;
        this.context = context;
        this.outputPath = outputPath;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // Each check throws if its value is null, before the running flag is touched.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(filePath, "$filePath");
        Intrinsics.checkNotNullParameter(context, "$context");
        owner.running = false;
        if (returnCode == 0) {
            listener.onFileCompressed(filePath);
        } else if (returnCode == 255) {
            Toast.makeText(context, "Task cancelled", Toast.LENGTH_SHORT).show();
        } else {
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{returnCode}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            Logger2.log(format);
            MediaScannerConnection.scanFile(context, new String[]{outputPath}, null, new ScanResultHandler(1, outputPath, listener));
        }
    }
}
