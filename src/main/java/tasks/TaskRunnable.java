package tasks;

import android.app.Activity;
import android.content.Intent;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;

import java.io.File;

/**
 * A UI step picked by kind; first and second are cast to what that kind needs. Kind 8 hands an
 * image saved and scanned by ImageCustomizationActivity back to its caller as the "url" result,
 * as the screen does with a remote path. Any other kind retries the splash start-up after the
 * retry dialog's wait, as the splash's own try-again does.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaskRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8: {
                File file = (File) first;
                ImageCustomizationActivity activity = (ImageCustomizationActivity) second;
                Intent intent = new Intent();
                intent.putExtra("url", file.getAbsolutePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            default: {
                SplashActivity activity = (SplashActivity) first;
                if (activity.networkAlertDialog != null) {
                    activity.networkAlertDialog.dismiss();
                }
                activity.onPostCreate(null);
            }
        }
    }
}
