package app.support.functional;

/**
 * Represents a value with lazy initialization.
 */
public interface Lazy<T> {
}
