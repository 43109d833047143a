/*
 * Runs each command immediately on the calling thread, before execute returns.
 */
package tasks;

import java.util.concurrent.Executor;

/** Executor that directly executes. */
public final class DirectExecutor implements Executor {
  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
