package coroutines.state;

/**
 * A holder whose current value can always be read.
 */
public interface StateValue<T> {

    T getValue();
}
