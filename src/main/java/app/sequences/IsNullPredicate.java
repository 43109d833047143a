/*
 * Shared one-argument Kotlin lambda returning true exactly when its argument is null; super(1)
 * declares its arity.
 */
package app.sequences;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class IsNullPredicate extends Lambda implements Function1 {
    public static final IsNullPredicate INSTANCE = new IsNullPredicate();

    public IsNullPredicate() {
        super(1);
    }

    @Override // app.lambdas.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj == null);
    }
}
