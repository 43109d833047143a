/*
 * Runs each submitted command at once on the calling thread; both branches of the switch do the
 * same, so kind does not change behavior.
 */
package concurrent;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {
  public final int kind;

  public InlineExecutor(int kind) {
      this.kind = kind;
  }

  @Override
  public final void execute(Runnable command) {
      switch (kind) {
          case 1:
              command.run();
              return;
          default:
              command.run();
              return;
      }
  }
}
