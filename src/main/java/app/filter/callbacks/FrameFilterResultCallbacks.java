/*
 * Serves two callbacks for the frame filter activity: the result of the image picker and the end
 * of an asynchronous ffmpeg command. A picker result with images shows the progress dialog and
 * passes the picked URIs to the shared VideoCompressor along with an ImagePathsCallback. Command
 * results are routed to activity.ffmpegCallback. The state it reads or writes lives on the
 * activity, on MyApplication or on VideoCompressor, not in this object.
 */
package app.filter.callbacks;

import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.mediaprocessing.VideoCompressor;
import logging.Logger;
import processing.CommandCallback;

import android.util.Log;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.zalvovel.greetings.statusMaker.activities.ImagePathsCallback;
import app.imagecustom.DismissAdListener;

public final class FrameFilterResultCallbacks implements ActivityResultCallback, ExecuteCallback {

    public final ImageFrameFilterActivity activity;


    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        ImageFrameFilterActivity activity = this.activity;
        // -1 is RESULT_OK; any other code, such as a cancelled picker, only shows the toast.
        if (result.getResultCode() == -1) {
            Collection<Uri> picked = MyApplication.getInstance().pickedImages;
            // Both checks test the same shared list; when it is empty nothing runs and no message
            // is shown.
            if (!picked.isEmpty() && MyApplication.getInstance().pickedImages.size() > 0) {
                activity.showProgressIfNeeded();
                // progressDialog is read right after showProgressIfNeeded, which is expected to
                // have created it.
                activity.progressDialog.setOnDismissListener(new DismissAdListener(1));
                // Creates the shared VideoCompressor on first use; later calls reuse the same
                // instance.
                if (VideoCompressor.instance == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                VideoCompressor compressor = VideoCompressor.instance;
                ArrayList<Uri> images = MyApplication.getInstance().pickedImages;
                compressor.compressImages(images, activity, new ImagePathsCallback(activity));
            }
        } else {
            Toast.makeText(activity, "Task Cancelled", 0).show();
        }
    }


    /**
     * Maps the code to ffmpegCallback: 0 is success, 255 is cancellation and anything else is
     * failure carrying the code. Each branch does nothing when ffmpegCallback is null.
     */
    @Override
    public final void apply(long executionId, int i) {

        ImageFrameFilterActivity activity = this.activity;
        if (i != 0) {
            // 255 is the return code of a command cancelled by the user
            if (i != 255) {
                // Return code 1 gives "Async command execution failed with returnCode=1."; the
                // copied one-element array is the format argument list.
                String s = String.format("Async command execution failed with returnCode=%d.",
                        Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                Logger.log(s);
                CommandCallback callback = activity.ffmpegCallback;
                if (callback != null) {
                    callback.onFailure(i);
                }
            } else {
                Logger.log("Async command execution cancelled by user.");
                CommandCallback callback = activity.ffmpegCallback;
                if (callback != null) {
                    callback.onStopped();
                }
            }
        } else {
            CommandCallback callback = activity.ffmpegCallback;
            if (callback != null) {
                // On success the activity's video path is handed on as the output.
                callback.onSuccess(activity.getVideoPath());
            }
        }


    }

    public FrameFilterResultCallbacks(ImageFrameFilterActivity imageFrameFilterActivity) {

        this.activity = imageFrameFilterActivity;
    }
}
