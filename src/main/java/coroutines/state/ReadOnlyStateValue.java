/*
 * Wraps another StateValue and forwards every getValue call to it, exposing no setter of its own.
 */
package coroutines.state;

public final class ReadOnlyStateValue<T> implements StateValue<T> {

    public final StateValue<T> delegate;

    public ReadOnlyStateValue(StateValue<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T getValue() {
        return this.delegate.getValue();
    }
}
