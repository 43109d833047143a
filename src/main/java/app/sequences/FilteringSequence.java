package app.sequences;

import java.util.Iterator;

import app.lambdas.Callback1;

/**
 * Pairs a source with a predicate; FilteringIterator decides which elements are produced.
 */
public final class FilteringSequence<T> implements Sequence<T> {
    public final Callback1<T, Boolean> predicate;
    public final Sequence<T> source;

    public FilteringSequence(Sequence<? extends T> sequence, Callback1<? super T, Boolean> callback1) {
        this.source = (Sequence<T>) sequence;
        this.predicate = (Callback1<T, Boolean>) callback1;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
