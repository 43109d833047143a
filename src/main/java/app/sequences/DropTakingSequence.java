package app.sequences;

import kotlin.sequences.Sequence;

/**
 * A sequence that folds a further drop into itself instead of wrapping itself once more.
 */
public interface DropTakingSequence<T> extends Sequence<T> {
    Sequence<T> drop(int count);
}
