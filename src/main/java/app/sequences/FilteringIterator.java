/*
 * Iterator over a FilteringSequence's source that yields elements while the predicate accepts
 * them. state holds -1 when not yet computed, 1 when an accepted element waits in nextItem and 0
 * when finished. hasNext and next compute lazily on demand, and next hands over the buffered
 * element and resets the state.
 */
package app.sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class FilteringIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public Object nextItem;
    public final FilteringSequence sequence;
    public int state;

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.sequence = filteringSequence;
        this.iterator = filteringSequence.source.iterator();
        this.state = -1;
    }

    // Ends the iteration at the first element that fails the predicate
    public final void computeNext() {
        Iterator it = this.iterator;
        if (it.hasNext()) {
            Object next = it.next();
            // Example: predicate x > 0 over 3, 1, -2, 5 yields 3 and 1; reading -2 sets state 0,
            // so 5 is never read.
            if (((Boolean) ((Function1) this.sequence.predicate).invoke(next)).booleanValue()) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        this.state = 0;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Repeated hasNext calls read at most one source element, since state stays 1 until next
        // resets it.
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
        // Once state is 0 it stays there, so each later next throws and hasNext returns false
        // without touching the source.
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        Object obj = this.nextItem;
        // Drops the buffered reference, and the -1 state makes the next call read a fresh source
        // element.
        this.nextItem = null;
        this.state = -1;
        return obj;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
