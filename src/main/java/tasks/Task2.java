package tasks;










/** Represents an asynchronous operation. */
public final class Task2<ResultT> {
  public final Object lock;

  // Task notifier.
  public final TaskListenerQueue listeners;

  /**
   * Read and written only under lock; complete is set once, together with result or exception.
   */
  public boolean complete;
  public Object result;
  public Exception exception;

  /** Creates a {@link Task2} that is not yet completed. */
  public Task2() {
    this.lock = new Object();
    this.listeners = new TaskListenerQueue();
  }

  /**
   * Returns the result of the {@link Task2}.
   *
   * @return The result of the task, if set.
   * @throws IllegalStateException The task was not complete.
   * @throws TaskExecutionException The task has failed.
   */
  public final ResultT getResult() {
    synchronized (lock) {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }

      // A stored exception wins: the task throws even if a result is also set.
      Exception exception = this.exception;
      if (exception != null) {
        throw new TaskExecutionException(exception);
      }

      return (ResultT) result;
    }
  }

  /**
   * Sets the result of this task, then notifies the listeners.
   *
   * @throws IllegalStateException The task was already complete.
   */
  public final void setResult(Object result) {
    synchronized (lock) {
      // Unlike TaskCompletionSource2.setResult, a second completion throws here.
      if (complete) {
        throw new IllegalStateException("Task is already complete");
      }
      
      complete = true;
      this.result = result;
    }
    
    listeners.flush(this);
  }

  /** Returns the exception the task failed with, if any. */
  public final Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  /** Returns true if the task is complete and did not fail. */
  public final boolean isSuccessful() {
    synchronized (lock) {
      // A completed task with no exception counts as successful, even when its result is null.
      return complete && exception == null;
    }
  }

  /**
   * If the task is complete, notifies the listeners.
   */
  public final void notifyListenersIfComplete() {
    // The lock is held only for the check, so listeners never run while it is held.
    synchronized (lock) {
      if (!complete) {
        return;
      }
    }
    
    listeners.flush(this);
  }
}
