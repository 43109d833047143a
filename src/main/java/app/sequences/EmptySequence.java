/*
 * Singleton sequence with no elements: its iterator is Kotlin's shared EmptyIterator, and drop
 * with any count returns the same EMPTY instance.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, DropTakingSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(int i) {
        return EMPTY;
    }
}
