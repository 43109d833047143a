/*
 * Writable StateValue whose setValue takes a Cloneable rather than the element type T.
 */
package coroutines.state;

public interface MutableStateValue<T extends Object> extends StateValue<T> {

    void setValue(Cloneable value);
}
