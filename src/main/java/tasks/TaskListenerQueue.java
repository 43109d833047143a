package tasks;

import java.util.ArrayDeque;

/** Queue of the listeners of a {@link Task2}; a flush hands the completed task to each of them once. */
public final class TaskListenerQueue {
  private final Object lock = new Object();

  private ArrayDeque<TaskListener> queue;

  /** Adds a listener; it runs at the next flush. */
  public final void add(TaskListener listener) {
    synchronized (lock) {
      if (queue == null) {
        queue = new ArrayDeque<>();
      }
      queue.add(listener);
    }
  }

  /** Delivers the task to every queued listener and empties the queue. */
  public final void flush(Task2 task) {
    while (true) {
      TaskListener listener;
      synchronized (lock) {
        if (queue == null || (listener = queue.poll()) == null) {
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
