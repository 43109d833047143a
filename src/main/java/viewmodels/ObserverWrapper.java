package viewmodels;

import androidx.lifecycle.Observer;

import app.support.functions.Callback1;
import app.support.internal.FunctionAdapter;
import app.support.internal.Preconditions;

public final class ObserverWrapper implements Observer, FunctionAdapter {

    public final Callback1 callback;

    @Override
    public final Callback1 getObserver() {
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
        if (obj instanceof Observer && obj instanceof FunctionAdapter) {

            Callback1 clbk = ((FunctionAdapter) obj).getObserver();
            return Preconditions.areEqual(this.callback, clbk);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
