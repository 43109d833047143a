package app.sequences;

import app.internal.LambdaImpl;
import app.lambdas.Callback1;

/**
 * Shared predicate that returns true exactly when its argument is null.
 */
public final class IsNullPredicate extends LambdaImpl implements Callback1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override // app.lambdas.Callback1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
