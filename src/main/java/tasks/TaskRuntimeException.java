/*
 * Unchecked base class for task errors. It is built either from a message or by wrapping the
 * causing exception.
 */
package tasks;

/** Base internal exception for tasks. */
public abstract class TaskRuntimeException extends RuntimeException {
  public TaskRuntimeException(String detailMessage) {
    super(detailMessage);
  }

  public TaskRuntimeException(Exception cause) {
    super(cause);
  }
}
