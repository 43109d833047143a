/*
 * Sequence factories: asSequence exposes an existing iterator as a single-use sequence, and
 * generateSequence starts from a seed and applies a step function through Kotlin's
 * generateSequence, or returns EMPTY when the seed is null.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;

import kotlin.jvm.internal.Lambda;
import runtime.Preconditions;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SequenceBuilders {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Preconditions.checkNotNullParameter(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                // Returns the same iterator on every call, so a second pass could not restart;
                // constrainOnce makes a second iterator() call throw.
                return (Iterator<T>) it;
            }
        };
        // The new anonymous sequence is always wrapped, so it can be iterated only once.
        return SequencesKt.constrainOnce(sequence);
    }

    public static final <T> Sequence<T> generateSequence(final T t, Function1<? super T, ? extends T> callback1) {
        // Supplies the captured seed as the sequence's first element.
        final class InitialValue extends Lambda<T> implements Function0<T> {
            public InitialValue() {
                super(0);
            }

            @Override
            public final T invoke() {
                return t;
            }
        }
        // Example: seed 1 with step x + 1 gives 1, 2, 3 and onward; Kotlin's version ends the
        // sequence once the step returns null.
        return t == null ? EmptySequence.EMPTY : SequencesKt.generateSequence(new InitialValue(), callback1);
    }
}
