/*
 * Receives per-context outcomes: a result with attempt count and force flag, or an error.
 */
package app.dispatch;

import com.google.android.datatransport.runtime.TransportContext;

public interface ResultListener {
    void onResult(TransportContext transportContext, int attempt, boolean force);

    void onError(TransportContext transportContext, int attempt);
}
