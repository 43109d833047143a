/*
 * Empty interface whose type parameter must itself implement SelfTyped.
 */
package app.base;

public interface SelfTyped<T extends SelfTyped<T>> {
}
