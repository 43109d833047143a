package com.zalvovel.greetings.photoediting;

import androidx.lifecycle.Observer;

import functions.Callback1;

import runtime.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps a Callback1 as a LiveData observer. Equality and hash code both come from the wrapped
 * function, so two wrappers of one function are equal.
 */
public final class FunctionObserver implements Observer<Object>, FunctionAdapter {
    public final Callback1 function;

    public FunctionObserver(Callback1 function) {
        this.function = function;
    }

    @Override
    public final Callback1 getFunction() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public boolean equals(Object other) {
        boolean equal = false;
        // Any Observer that is also a FunctionAdapter can match, not only this class.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            if (Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunction())) {
                equal = true;
            }

            return equal;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.function.hashCode();
    }
}
