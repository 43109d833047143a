package binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;

/**
 * View binding of custom_tab_text_view: the custom view of one content-list tab.
 */
public final class CustomTabBinding {

  public final RelativeLayout root;

  public final MaterialCardView card; // R.id.card

  public final TextView title; // R.id.title

  public CustomTabBinding(RelativeLayout root, MaterialCardView card, TextView title) {
    this.root = root;
    this.card = card;
    this.title = title;
  }

  /**
   * Finds the two required children in order; the first missing one is reported by resource name.
   */
  public static CustomTabBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CustomTabBinding((RelativeLayout) rootView, card, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
