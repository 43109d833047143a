/*
 * Iterator yielding those source elements whose predicate result equals the sequence's negate
 * flag, skipping the others rather than stopping. It uses the same three states as
 * FilteringIterator: -1 not yet computed, 1 element buffered in nextItem, 0 source exhausted.
 * hasNext and next compute lazily, and next clears the buffer and resets to -1.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringNegatedIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public Object nextItem;
    public int state;
    public final FilteringNegatedSequence sequence;

    public FilteringNegatedIterator(FilteringNegatedSequence filteringNegatedSequence) {
        this.sequence = filteringNegatedSequence;
        this.iterator = filteringNegatedSequence.source.iterator();
        this.state = -1;
    }

    public final void computeNext() {
        int i;
        // Keeps reading past rejected elements until one matches or the source runs out.
        while (true) {
            Iterator it = this.iterator;
            if (!it.hasNext()) {
                i = 0;
                break;
            }
            Object next = it.next();
            FilteringNegatedSequence filteringNegatedSequence = this.sequence;
            // With negate false and IsNullPredicate, as FilteringNegatedSequence's constructor
            // sets them, non-null elements are kept: a, null, b yields a then b.
            if (((Boolean) ((Function1) filteringNegatedSequence.predicate).invoke(next)).booleanValue() == filteringNegatedSequence.negate) {
                this.nextItem = next;
                i = 1;
                break;
            }
        }
        this.state = i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Repeated hasNext calls consume at most one match, since state stays 1 until next resets
        // it.
        if (this.state == -1) {
            computeNext();
        }
        return this.state == 1;
    }

    @Override // java.util.Iterator
    public final Object next() {
        if (this.state == -1) {
            computeNext();
        }
        // After exhaustion state stays 0, so every further next throws NoSuchElementException.
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextItem;
        // Clears the reference and marks the state uncomputed so the following call searches
        // onward.
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
