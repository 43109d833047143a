package tasks;

/**
 * Interface for a listener for an operation that completed.
 */
public interface OnCompleteListener2<ResultT> {
  /**
   * Called when the {@link Task2} completes.
   */
  void onComplete2(Task2 task);
}
