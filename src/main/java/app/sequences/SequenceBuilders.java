package app.sequences;

import java.util.Iterator;

import app.base.StaticUtilsBase;
import app.internal.LambdaImpl;
import app.internal.Preconditions;
import app.lambdas.Callback0;
import app.lambdas.Callback1;

public class SequenceBuilders extends StaticUtilsBase {
    public static final <T> Sequence<T> asSequence(final Iterator<? extends T> it) {
        Preconditions.checkNotNullParameter(it, "<this>");
        Sequence<T> sequence = new Sequence<T>() {
            @Override
            public final Iterator<T> iterator() {
                return (Iterator<T>) it;
            }
        };
        // The new anonymous sequence is never a ConstrainedOnceSequence, so it is always wrapped;
        // every iterator() call returns the same iterator.
        return sequence instanceof ConstrainedOnceSequence ? sequence : new ConstrainedOnceSequence(sequence);
    }

    public static final <T> Sequence<T> generateSequence(final T t, Callback1<? super T, ? extends T> callback1) {
        final class InitialValue extends LambdaImpl<T> implements Callback0<T> {
            public InitialValue() {
                super(0);
            }

            @Override
            public final T invoke() {
                return t;
            }
        }
        // A null seed gives the empty sequence; otherwise the seed is supplied lazily to the
        // generator.
        return t == null ? EmptySequence.EMPTY : new GeneratorSequence(new InitialValue(), callback1);
    }
}
