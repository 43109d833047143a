/*
 * Abstract base declaring two continuation-taking yield operations, one taking an Iterator of
 * elements and one taking a View.
 */
package app.sequences;

import android.view.View;

import java.util.Iterator;

import app.support.functional.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class SequenceBuilder<T> {
    public abstract Object yieldAll(Iterator<? extends T> it, Continuation<? super Unit> continuation);

    public abstract CoroutineSingletons yieldWith(View view, Continuation continuation);
}
