/*
 * Holds a deferred Firebase component: value reads null until whenAvailable fires, then holds the
 * provider's instance.
 */
package app.holder;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class InteropComponentHolder {

    public final AtomicReference<Object> value;

    public InteropComponentHolder(Deferred<Object> config) {
        value = new AtomicReference<>();
        config.whenAvailable(provider -> value.set(provider.get()));
    }
}
