/*
 * Callback to add a LinearLayout, show text, and dismiss.
 */
package greetings.callbacks;

import android.widget.LinearLayout;

public interface LayoutCallback {

    void addView(LinearLayout linearLayout);

    void showText(String text);

    void dismiss();

}
