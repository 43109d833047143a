/*
 * Sequence pairing a source with a predicate; each iterator call builds a new FilteringIterator,
 * which starts a fresh pass over the source. Both arguments are stored as given.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence<T> implements Sequence<T> {
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    public FilteringSequence(Sequence<? extends T> sequence, Function1<? super T, Boolean> callback1) {
        this.source = (Sequence<T>) sequence;
        this.predicate = (Function1<T, Boolean>) callback1;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteringIterator(this);
    }
}
