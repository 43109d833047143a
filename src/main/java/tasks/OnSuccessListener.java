package tasks;

/**
 * Interface for a listener for a successful operation.
 */
public interface OnSuccessListener<ResultT> {
  /**
   * Called when the {@link Task2} completes successfully.
   *
   * @param resultValue The value that the successful task returned, if any.
   */
  void onSuccess(ResultT resultValue);
}
