/*
 * Builds a HashMap, a MarkerHolder over deps and an InteropComponentHolder over data, storing none
 * of them.
 */
package app.bootstrap;

import app.holder.InteropComponentHolder;
import app.holder.MarkerHolder;

import com.google.firebase.inject.Deferred;

import java.util.HashMap;

public final class ServiceLocator {
    public ServiceLocator(Deferred deps, Deferred data) {
        new HashMap<>();
        new MarkerHolder(deps);
        new InteropComponentHolder(data);
    }
}
