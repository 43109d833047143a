/*
 * Adapts a Kotlin Sequence to java.lang.Iterable so a for-each loop can use it; each iterator call
 * goes straight to the sequence.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceWrapper implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceWrapper(Sequence sourceSequence) {
        this.sequence = sourceSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
