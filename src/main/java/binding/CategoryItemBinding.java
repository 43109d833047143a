/*
 * Holds direct references to the views of one category list item, so callers don't have to look
 * them up again. bind searches under the given root for the title, icon and card by id. It stops
 * at the first one it cannot find. Otherwise it casts the root itself to ConstraintLayout and
 * builds the binding through the second constructor.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;

import androidx.viewbinding.ViewBindings;

public final class CategoryItemBinding {

  public final MaterialCardView itemContainer;

  public final TextView categoryName; // R.id.category_name

  public final ImageView collectionIcon; // R.id.collection_item

  /**
   * Fills the same four fields as the other constructor, taking the card first; bind does not call
   * this one.
   */
  public CategoryItemBinding(
      MaterialCardView itemContainer, TextView title, ImageView icon, ConstraintLayout container) {
    this.itemContainer = itemContainer;
    this.categoryName = title;
    this.collectionIcon = icon;
    this.rootLayout = container;
  }

  public CategoryItemBinding(
      TextView title,
      ImageView icon,
      MaterialCardView itemContainer,
      ConstraintLayout container) {
    this.categoryName = title;
    this.collectionIcon = icon;
    this.itemContainer = itemContainer;
    this.rootLayout = container;
  }

  public final ConstraintLayout rootLayout;

  /**
   * The labelled block keeps the last id it tried in id, so every break leads to one shared error
   * path that names that id. For example, if category_name is found but collection_item is not,
   * the exception names collection_item.
   */
  public static CategoryItemBinding bind(View rootView) {
    int id;
    missingId:
    {
      id = R.id.category_name;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.collection_item;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_container;
      MaterialCardView itemContainer = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // The root is not looked up: it must itself be a ConstraintLayout, or this cast throws
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new CategoryItemBinding(title, icon, itemContainer, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
