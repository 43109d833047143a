/*
 * Computes a value on first request and returns that same value afterwards, using double-checked
 * locking on the instance itself. The volatile value field holds a sentinel until getValue runs
 * the initializer, and the initializer is then dropped.
 */
package app.support.functional;

import java.io.Serializable;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import runtime.Preconditions;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {

    public Function0<? extends T> initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        this.value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    /**
     * The fast path reads the volatile field without locking, and takes the lock only while the
     * sentinel is still present.
     */
    public final T getValue(){
        Object v1 = value;
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (v1 != uninitialized) {
            return (T) v1;
        }

        Object v2;
        // checked again under the lock so the initializer runs only once
        synchronized (lock) {
            v2 = value;
            if (v2 == uninitialized) {
                Function0<? extends T> typedValue = initializer;
                Preconditions.checkNotNull(typedValue);
                v2 = typedValue.invoke();
                this.value = v2;
                // Clearing the initializer releases whatever it captured once the value is stored.
                this.initializer = null;
            }
        }
        return (T) v2;
    }
    @Override public String toString(){
        // Reports an uninitialized value without calling getValue, so printing never triggers the
        // computation.
        return value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet." ;
    }

}
