package tasks;

/** TaskListener implementation can receive Task notifications. */
public interface TaskListener {
  /**
   * Called for both outcomes; each implementation decides whether to act.
   */
  void onComplete(Task2 task);
}
