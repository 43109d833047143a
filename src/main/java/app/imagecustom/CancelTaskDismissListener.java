package app.imagecustom;

import android.content.DialogInterface;
import android.widget.Toast;

import com.downloader.Status;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;

/**
 * On dialog dismiss, calls b() on the task only while its status is RUNNING, and shows a toast.
 * Tasks in any other status are left as they are.
 */
public final class CancelTaskDismissListener implements DialogInterface.OnDismissListener {
    public final l4.a_2 task;
    public final ImageShowActivity activity;

    public CancelTaskDismissListener(l4.a_2 musicServiceConnection, ImageShowActivity imageShowActivity) {
        this.task = musicServiceConnection;
        this.activity = imageShowActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int imageShowInit = ImageShowActivity.CLASS_INIT;
        ImageShowActivity imageShowActivity = this.activity;
        eg.h_2.f(imageShowActivity, "this$0");
        l4.a_2 downloadTask = this.task;
        if (downloadTask.r == Status.RUNNING) {
            downloadTask.b();
            Toast.makeText(imageShowActivity, "Task Cancelled", Toast.LENGTH_SHORT).show();
        }
    }
}
