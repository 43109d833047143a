/*
 * Lazy mapping sequence: stores a source and a transform, and each iterator call makes a
 * TransformingIterator that applies the transform to each element as it is read.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class TransformingSequence<T, R> implements Sequence<R> {
    public final Sequence<T> source;
    public final Function1<T, R> transform;

    public TransformingSequence(Sequence<? extends T> sequence, Function1<? super T, ? extends R> callback1) {
        this.source = (Sequence<T>) sequence;
        this.transform = (Function1<T, R>) callback1;
    }

    @Override
    public final Iterator<R> iterator() {
        return new TransformingIterator(this);
    }
}
