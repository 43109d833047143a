/*
 * Inflates or binds saved_files_fragment and checks for its four required children. inflate builds
 * the tree detached, adds it to the parent when asked, then delegates to bind, which looks the
 * children up in a fixed order and throws at the first one missing. The constructor is public, so
 * a binding can also be built by hand, skipping these checks.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalvovel.greetings.R;

/**
 * The views of saved_files_fragment: the grid of saved files, the layout shown while it is empty,
 * the favourites toggle and the back button.
 */
public final class SavedFilesBinding {
  public final ConstraintLayout root;

  public final RecyclerView recyclerView;

  public final ConstraintLayout emptyLayout;

  public final ImageView favoriteIcon;

  public final ImageView backButton;

  public SavedFilesBinding(ConstraintLayout root, RecyclerView recyclerView,
      ConstraintLayout emptyLayout, ImageView favoriteIcon, ImageView backButton) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.favoriteIcon = favoriteIcon;
    this.backButton = backButton;
  }

  public static SavedFilesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand so the view bound below is the layout's own root;
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.saved_files_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavedFilesBinding bind(View rootView) {
    // Lookup order is recycler_view, empty_layout, favorite_icon, back; if two are missing, the
    // message names the earlier one, because id is overwritten only after each success.
    int id = R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView != null) {
      id = R.id.empty_layout;
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout != null) {
        id = R.id.favorite_icon;
        ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
        if (favoriteIcon != null) {
          // The back button's view id is back, while its field is named backButton.
          id = R.id.back;
          ImageView backButton = ViewBindings.findChildViewById(rootView, id);
          if (backButton != null) {
            return new SavedFilesBinding((ConstraintLayout) rootView, recyclerView, emptyLayout,
                favoriteIcon, backButton);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
