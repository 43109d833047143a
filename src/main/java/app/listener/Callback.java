/*
 * A listener with no arguments, called when an event happens.
 */
package app.listener;

public interface Callback {
    void onEvent();
}
