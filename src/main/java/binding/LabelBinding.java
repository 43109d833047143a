/*
 * Holds a label's title, icon and enclosing ConstraintLayout; both constructors set the same three
 * fields and differ only in argument order.
 */
package binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelBinding {
  public final TextView titleView;

  public final ImageView iconView;

  public final ConstraintLayout container;

  public LabelBinding(TextView title, ImageView icon, ConstraintLayout container) {
    this.titleView = title;
    this.iconView = icon;
    this.container = container;
  }

  public LabelBinding(ConstraintLayout container, TextView title, ImageView icon) {
    this.container = container;
    this.titleView = title;
    this.iconView = icon;
  }

}
