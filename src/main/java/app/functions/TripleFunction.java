/*
 * Empty generic interface declaring type parameters T1, T2 and R, no methods.
 */
package app.functions;

public interface TripleFunction<T1, T2, R> {
}
