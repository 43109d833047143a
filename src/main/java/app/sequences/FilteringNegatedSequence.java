/*
 * Sequence that removes null elements from a TransformingSequence: the constructor fixes the
 * predicate to IsNullPredicate and negate to false, so the iterator keeps elements whose is-null
 * result is false.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringNegatedSequence<T> implements Sequence<T> {
    public final boolean negate;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> source;

    public FilteringNegatedSequence(TransformingSequence sequence) {
        IsNullPredicate isNullPredicate = IsNullPredicate.INSTANCE;
        this.source = sequence;
        this.negate = false;
        this.predicate = (Function1<T, Boolean>) isNullPredicate;
    }

    @Override
    public final Iterator<T> iterator() {
        return new FilteringNegatedIterator(this);
    }
}
