/*
 * Receives the exit code of the single FFmpeg run that VideoCompressor.compressImages starts for a
 * whole image list, and delivers a list of paths. The shared resultHolder already holds the run's
 * cache output paths when the run begins. After clearing the compressor's running flag, code 255
 * shows a cancellation toast and returns without calling the listener. Code 0 passes the cache
 * paths unchanged. Any other code replaces them with the resolved source paths of imageList.
 */
package app.mediaprocessing;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.media2.FilePathResolver;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.arthenica.mobileffmpeg.ExecuteCallback;

public final class ListCompressionCallback implements ExecuteCallback {
    public final VideoCompressor owner;
    public final VideoCompressor.ImagesCallback listener;
    public final Ref.ObjectRef resultHolder;
    public final Context context;
    public final List imageList;

    public ListCompressionCallback(VideoCompressor owner, VideoCompressor.ImagesCallback listener, Ref.ObjectRef resultHolder, Context context, ArrayList imageList) {
        this.owner = owner;
        this.listener = listener;
        this.resultHolder = resultHolder;
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Ref.ObjectRef list = resultHolder;
        Intrinsics.checkNotNullParameter(resultHolder, "$list");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(imageList, "$imageList");
        owner.running = false;
        if (returnCode == 255) {
            Toast.makeText(context, "Task cancelled", Toast.LENGTH_SHORT).show();
            return;
        } else if (returnCode != 0) {
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{returnCode}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            // Fall back to the original image paths
            list.element = new ArrayList();
            // Builds one resolved path per Uri in imageList order; with an empty imageList
            // lastIndex is -1, the loop is skipped and the listener receives an empty list.
            int i = 0;
            for (int lastIndex = imageList.size() - 1; i <= lastIndex; i++) {
                String path = FilePathResolver.getFilePath(context, (Uri) imageList.get(i));
                ((ArrayList) list.element).add(path);
                if (i == lastIndex) {
                    break;
                }
            }
        }
        // After a failed run over three Uris the listener gets their three resolved source paths
        // instead of path0.jpg to path2.jpg in the cache directory.
        listener.onImagesCompressed((ArrayList) list.element);
    }
}
