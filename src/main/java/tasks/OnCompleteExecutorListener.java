/*
 * Passes each task it is notified about, whether it succeeded or failed, to an OnCompleteListener2
 * through the given executor.
 */
package tasks;


import java.util.concurrent.Executor;

/** Task listener that schedules listener execution onto an executor. */
public final class OnCompleteExecutorListener implements TaskListener {
  public final Executor executor;

  public final Object lock = new Object();

  public final OnCompleteListener2 listener;

  public OnCompleteExecutorListener(MainThreadExecutor executor, OnCompleteListener2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(final Task2 task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    // The callback goes through the executor. With the main thread executor it is posted and runs
    // later on the main thread, not inside onComplete.
    executor.execute(() -> listener.onComplete2(task));
  }
}
