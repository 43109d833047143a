package app.sequences;

import java.util.Iterator;

import app.markers.KMappedMarker;
import app.sources.SourceSequence;

/**
 * Lets a sequence be used in a for-each loop; each iterator() call asks the sequence again.
 */
public final class SequenceWrapper implements Iterable<Object>, KMappedMarker {
    public final Sequence sequence;

    public SequenceWrapper(SourceSequence sourceSequence) {
        this.sequence = sourceSequence;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        return this.sequence.iterator();
    }
}
