package tasks;

/**
 * Interface for a listener for an operation that failed.
 */
public interface OnFailureListener2 {
  /**
   * Called when the {@link Task2} fails with an exception.
   */
  void onFailure(Exception e);
}
