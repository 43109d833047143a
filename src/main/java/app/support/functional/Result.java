package app.support.functional;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
public final class Result<T> implements Serializable {

    /**
     * Returns the encapsulated exception if {@code value} is a {@link Failure}, or {@code null} otherwise.
     */
    public static final Throwable exceptionOrNull(Object value) {
        // Takes an untyped value; anything that is not a Failure counts as success and gives null.
        return value instanceof Failure ? ((Failure) value).exception : null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            // A Failure always holds a non-null exception, which hashCode relies on.
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        @Override
        public final boolean equals(Object other) {
            if (other instanceof Failure) {
                Throwable otherException = ((Failure) other).exception;
                // Two failures are equal only when their exceptions are equal.
                if (Preconditions.areEqual(this.exception, otherException)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + exception + ")";
        }
    }
}
