package com.zalvovel.greetings.photoediting;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

/**
 * Wraps a Function1 as a LiveData observer. Equality and hash code both come from the wrapped
 * function, so two wrappers of one function are equal.
 */
public final class FunctionObserver implements Observer<Object>, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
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
            if (Intrinsics.areEqual(this.function, ((FunctionAdapter)other).getFunctionDelegate())) {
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
