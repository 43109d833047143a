package tasks;

/** Exception for getting task result. */
public final class TaskExecutionException extends TaskRuntimeException {
  /**
   * Wraps the exception a failed task stored; getResult throws this wrapper.
   */
  public TaskExecutionException(Exception cause) {
    super(cause);
  }
}
