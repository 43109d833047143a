/*
 * Registers interest in a result, either as a PendingResult or as a ResultListener paired with an
 * Executor.
 */
package listener;

import java.util.concurrent.Executor;

import messaging.topics.PendingResult;

public interface ListenerRegistrar {

  void addListener(PendingResult result);

  void addListenerOnExecutor(Executor executor, ResultListener listener);

}
