package app.support.functional;

import java.io.Serializable;

import runtime.Preconditions;

/**
 * Represents a generic pair of two values.
 *
 * There is no meaning attached to values in this class, it can be used for any purpose.
 *
 * @param <A> type of the first value.
 * @param <B> type of the second value.
 * @property first First value.
 * @property second Second value.
 */
public final class Pair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public Pair(A first, B second) {
        this.first = first ;
        this.second = second;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Pair)) return false;
        Pair other = (Pair) obj;
        // Compared component by component, so two pairs with null in the same place are equal.
        return Preconditions.areEqual(first, other.first) &&
        Preconditions.areEqual(second, other.second);
    }
    @Override
    public int hashCode() {
        // A null component adds 0 to the hash, consistent with equality.
        int result = first == null ? 0 : first.hashCode();
        result = 31 * result + (second == null ? 0 : second.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
