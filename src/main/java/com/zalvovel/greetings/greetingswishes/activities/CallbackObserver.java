/*
 * Adapts a Kotlin function into a LiveData Observer: each value given to onChanged goes straight
 * to the wrapped callback, which is also exposed as the function delegate. Equality and hash
 * follow the callback, so two wrappers around the same function compare equal.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;

import java.util.Objects;

/**
 * Observer that forwards each change to the wrapped callback.
 */
public final class CallbackObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object t) {
        callback.invoke(t);
    }

    @Override
    public final boolean equals(Object o) {
        boolean equals = false;
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class, so equality holds against other adapters with an equal delegate.
        if (o instanceof Observer && o instanceof FunctionAdapter) {
            Object theirCallback = (((FunctionAdapter) o).getFunctionDelegate());
            equals = Objects.equals(callback, theirCallback);
        }
        return equals;
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
