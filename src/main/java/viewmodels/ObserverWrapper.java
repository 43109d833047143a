/*
 * Adapts an ExerciseListUpdater function into a LiveData Observer, forwarding each onChanged value
 * to the wrapped function.
 */
package viewmodels;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import runtime.Preconditions;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Function1 callback;

    @Override
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

    public ObserverWrapper(ExerciseListUpdater observerFunction) {
        callback = observerFunction;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }


    @SuppressWarnings("rawtypes")
    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped function: any Observer that is also a
        // FunctionAdapter matches when Preconditions.areEqual accepts its delegate, so two
        // wrappers around the same updater compare equal.
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {

            Function<?> clbk = ((FunctionAdapter) obj).getFunctionDelegate();
            return Preconditions.areEqual(this.callback, clbk);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses the wrapped function's hash, so wrappers that are equal also share a hash code.
        return this.callback.hashCode();
    }
}
