/*
 * Holds one shared main thread executor and one direct executor, both created when the class
 * loads.
 */
package tasks;

/** Provider of shared executors. */
public final class TaskExecutors {

  public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
  public static final DirectExecutor directExecutor = new DirectExecutor();
}
