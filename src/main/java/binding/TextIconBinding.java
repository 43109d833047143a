/*
 * Pairs a text view with an icon view, stored as given.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

public final class TextIconBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public TextIconBinding(TextView iconText, ImageView iconColor) {
    this.titleView = iconText;
    this.iconView = iconColor;
  }
}
