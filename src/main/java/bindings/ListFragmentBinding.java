/*
 * Inflates or binds list_fragment and checks that its three required children exist. inflate
 * creates the tree detached, adds it to the parent when asked, then hands it to bind, which finds
 * each child in turn and builds the binding through the private constructor, so every instance
 * comes from a complete tree.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.zalvovel.greetings.R;

/**
 * The views of list_fragment, the paged list of the Image, Gif and Quotes tabs: the list and its
 * empty state.
 */
public final class ListFragmentBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView recyclerView;

  public final TextView textEmpty;

  private ListFragmentBinding(ConstraintLayout rootView, ConstraintLayout emptyLayout,
      RecyclerView recyclerView, TextView textEmpty) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.textEmpty = textEmpty;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is left detached.
   */
  public static ListFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the layout's own root as the
    // view bound below, since inflating with true would return the parent; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListFragmentBinding bind(View rootView) {
    // id always holds the child being looked up, so when one is missing the exception below names
    // exactly that id; lookups stop at the first missing child, in the order empty_layout,
    // recycler_view, text_empty.
    int id = R.id.empty_layout;
    ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
    if (emptyLayout != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        id = R.id.text_empty;
        TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
        if (textEmpty != null) {
          return new ListFragmentBinding((ConstraintLayout) rootView, emptyLayout, recyclerView,
              textEmpty);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
