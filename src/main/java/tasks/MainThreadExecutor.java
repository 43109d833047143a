package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executor that moves everything to main thread. */
public final class MainThreadExecutor implements Executor {

  public final Handler handler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable command) {
    // Queued on the main looper, so it runs later even when called from the main thread.
    handler.post(command);
  }
}
