/*
 * Adapts a Kotlin one-argument function to the LiveData Observer interface. Each onChanged value
 * is passed straight to the stored function. Equality and hashing follow that function, so two
 * adapters wrapping the same function compare equal.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes LiveData values on to a Kotlin function.
 */
public final class CallbackObserver implements Observer, FunctionAdapter {
    public final Function1 function;


    public CallbackObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter))
            return false;
        return Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
