/*
 * Empty generic interface with type parameters T and R, no methods.
 */
package app.functions;

public interface PairFunction<T, R> {
}
