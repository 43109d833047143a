package tasks;

import java.util.concurrent.Executor;

/** Task listener that schedules listener execution onto an executor. */
public final class OnFailureExecutorListener implements TaskListener {

  public final Executor executor;

  public final Object lock = new Object();

  public final OnFailureListener2 listener;

  public OnFailureExecutorListener(Executor executor, OnFailureListener2 listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(final Task2 task) {
    // Task is successful, no need to perform failure check
    if (task.isSuccessful()) {
      return;  
    }
  
    // Reached only for tasks that are not successful; a null listener schedules nothing.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    // Delivery runs on the given executor; with the direct executor it finishes before onComplete
    // returns.
    executor.execute(() -> listener.onFailure(task.getException()));
  }
}
