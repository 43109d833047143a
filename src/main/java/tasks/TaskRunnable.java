package tasks;

import android.app.Activity;
import android.content.Intent;

import com.zalvovel.greetings.greetingswishes.activities.ImageCustomizationActivity;
import com.zalvovel.greetings.greetingswishes.activities.SplashActivity;

import java.io.File;

/**
 * UI-thread follow-ups; kind selects what run() does with self and param:
 * kind 8 hands a saved and scanned image back to the screen that opened the editor,
 * kind 9 runs the splash start-up again after the retry dialog's wait.
 */
public final class TaskRunnable implements Runnable {
  public final int kind;
  public final Object self;
  public final Object param;

  public TaskRunnable(int kind, Object self, Object param) {
    this.kind = kind;
    this.self = self;
    this.param = param;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 8: {
        // The saved file goes back as the "url" result, as a remote path does without saving.
        File file = (File) self;
        ImageCustomizationActivity activity = (ImageCustomizationActivity) param;
        Intent intent = new Intent();
        intent.putExtra("url", file.getAbsolutePath());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return;
      }
      default: {
        // The try-again call of onPostCreate; it does nothing once HomeActivity was started.
        SplashActivity activity = (SplashActivity) self;
        activity.onPostCreate(null);
        return;
      }
    }
  }
}
