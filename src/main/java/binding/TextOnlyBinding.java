/*
 * Wraps a single TextView reference.
 */
package binding;

import android.widget.TextView;

public final class TextOnlyBinding {

  public final TextView textView;

  public TextOnlyBinding(TextView textView) {
    this.textView = textView;
  }
}
