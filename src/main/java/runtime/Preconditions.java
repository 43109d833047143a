/*
 * Static forwards to Kotlin's Intrinsics checks for Java callers; each method passes its arguments
 * straight through and throws whatever Intrinsics throws, so a failed null check surfaces as
 * Kotlin's own exception with the given name or message.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's compiler checks, which the decompiled classes call under this name: each hands on to {@link Intrinsics}. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Null-aware: two nulls are equal, otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNull(Object value, String message) {
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        Intrinsics.checkExpressionValueIsNotNull(value, expression);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    /**
     * Always throws, for a lateinit property read before it was set.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
