/*
 * Handles the end of a media scan by posting TaskRunnable kind 8, with the stored file and
 * activity, to the UI thread. The path and Uri that the scanner reports are ignored.
 */
package app.imagecustom;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;

import java.io.File;

import tasks.TaskRunnable;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener
{
    public final ImageCustomizationActivity activity;
    public final File file;
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Activity activity = this.activity;
        // runOnUiThread runs the task at once if already on the UI thread, and otherwise queues
        // it.
        activity.runOnUiThread(new TaskRunnable(8, file, activity));
    }


public MediaScanListener(ImageCustomizationActivity imageCustomizationActivity, File file) {


    activity = imageCustomizationActivity;
    this.file = file;

    }
}
