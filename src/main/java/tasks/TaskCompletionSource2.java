package tasks;

/** {@link Task2} source which can be used to create a Task and complete it later. */
public final class TaskCompletionSource2 {
 
  public final Task2 task;

  /** Creates a TaskCompletionSource that controls a {@link Task2}. */
  public TaskCompletionSource2() {
    task = new Task2<>();
  }

  /**
   * Sets the result of this completion source if it is not set, then notifying all listeners of the
   * completed task.
   */
  public final void setResult(Object result) {
    Task2 task = this.task;
    // Check and set under the task lock, so only the first of concurrent completions wins; later
    // calls return silently.
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.result = result;
    }
    // Listeners are notified outside the lock, so work on other threads can read the task without
    // waiting.
    task.listeners.flush(task);
  }

  /**
   * Sets the exception for this task if no exception has been set, then notifying all listeners of
   * this completed task.
   */
  public final void setException(Exception exception) {
    Task2 task = this.task;
    synchronized (task.lock) {
      if (task.complete) {
        return;
      }
      task.complete = true;
      task.exception = exception;
    }
    task.listeners.flush(task);
  }

  /**
   * Sets the apiException for this task, then notifying all listeners of this completed task.
   *
   * @throws IllegalStateException The task was already complete.
   */
  public final void setApiException(com.google.android.gms.common.api.ApiException exception) {
    Task2 task = this.task;
    synchronized (task.lock) {
      // Unlike setResult and setException, a second completion here throws instead of being
      // ignored.
      if (task.complete) {
        throw new IllegalStateException("Task is already complete");
      }
      task.complete = true;
      task.exception = exception;
    }
    task.listeners.flush(task);
  }
}
