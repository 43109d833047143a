/*
 * Single-method callback that receives one String value from its caller.
 */
package app.callbacks2;

public interface StringCallback {
    void onString(String str);
}
