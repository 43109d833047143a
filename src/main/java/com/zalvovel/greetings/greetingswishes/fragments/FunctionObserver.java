package com.zalvovel.greetings.greetingswishes.fragments;

import androidx.lifecycle.Observer;

import functions.Callback1;
import runtime.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Callback1 to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers around the same callback are equal.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Callback1 function;

    public FunctionObserver(BackgroundsLoadedCallback backgroundsLoadedCallback) {
        this.function = backgroundsLoadedCallback;
    }

    @Override // runtime.FunctionAdapter
    public final Callback1 getFunction() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        // An object counts as equal only if it is both an Observer and a FunctionAdapter wrapping
        // an equal function.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunction());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
