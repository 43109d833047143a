package tasks;


import java.util.concurrent.Executor;

/** Task listener that schedules listener execution onto an executor. */
public final class OnSuccessExecutorListener implements TaskListener {

  public final Executor executor;

  public final Object lock = new Object();

  public final OnSuccessListener listener;

  public OnSuccessExecutorListener(Executor executor, OnSuccessListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  @Override
  public final void onComplete(final Task2 task) {
    // Task is not successful, no need to perform listener
    if (!task.isSuccessful()) {
      return; 
    }
    // Reached only for successful tasks, so a failed task never schedules work here.
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }

    // Delivery runs on the given executor; with the main-thread executor it runs after onComplete
    // returns.
    executor.execute(() -> listener.onSuccess(task.getResult()));
  }
}
