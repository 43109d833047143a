/*
 * Lazy sequence that skips the first count elements of a source. The constructor rejects negative
 * counts, and each iterator call opens a new source iterator with its own counter, discarding
 * leading elements only on the first hasNext or next. drop merges counts into one DropSequence
 * over the original source unless the sum overflows, in which case it wraps this sequence instead.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import runtime.Preconditions;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class DropSequence<T> implements Sequence<T>, DropTakingSequence<T> {
    public final int count;
    public final Sequence<T> source;

    public DropSequence(Sequence<? extends T> sequence, int i) {
        Preconditions.checkNotNullParameter(sequence, "sequence");
        this.source = (Sequence<T>) sequence;
        this.count = i;
        // Zero is accepted and yields every source element.
        if (!(i >= 0)) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override
    public final Iterator<T> iterator() {
        // Each instance keeps its own left counter, so separate passes skip independently.
        final class DropIterator implements Iterator<T>, KMappedMarker {
            public final Iterator<T> iterator;
            public int left;

            public DropIterator(DropSequence<T> dropSequence) {
                this.iterator = dropSequence.source.iterator();
                this.left = dropSequence.count;
            }

            @Override // java.util.Iterator
            public final boolean hasNext() {
                // Discards elements until left reaches 0 or the source ends; example with count 2
                // over a, b, c: the first call drops a and b, then returns true for c.
                while (true) {
                    int i = this.left;
                    Iterator<T> it = this.iterator;
                    if (i <= 0 || !it.hasNext()) {
                        return it.hasNext();
                    }
                    it.next();
                    this.left--;
                }
            }

            @Override // java.util.Iterator
            public final T next() {
                while (true) {
                    int i = this.left;
                    Iterator<T> it = this.iterator;
                    // If the source ends while skipping, it.next() is still called on the
                    // exhausted source, so that iterator decides what to throw.
                    if (i <= 0 || !it.hasNext()) {
                        return it.next();
                    }
                    it.next();
                    this.left--;
                }
            }

            @Override // java.util.Iterator
            public final void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new DropIterator(this);
    }

    @Override
    public final Sequence<T> drop(int i) {
        int i2 = this.count;
        int i3 = i2 + i;
        // Example: count 3 then drop(2) gives count 5 over the original source; near
        // Integer.MAX_VALUE the sum wraps negative, so the call nests this sequence instead.
        return i3 < 0 ? new DropSequence(this, i) : new DropSequence(this.source, i3);
    }
}
