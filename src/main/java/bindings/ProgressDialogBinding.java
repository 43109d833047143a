/*
 * Inflates progress_dialog with no parent and binds its bar and percentage text in one step. The
 * constructor is private, so inflate is the only way to get an instance, and every instance has
 * both children non-null.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.zalvovel.greetings.R;

/**
 * The views of progress_dialog: a horizontal progress bar and its percentage text.
 */
public final class ProgressDialogBinding {
  public final ConstraintLayout rootView;

  public final ProgressBar progressBar;

  public final TextView progressText;

  private ProgressDialogBinding(ConstraintLayout rootView, ProgressBar progressBar,
      TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  public static ProgressDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    View root = inflater.inflate(R.layout.progress_dialog, null, false);
    // id tracks the lookup in progress so the exception names the first missing view, progress_bar
    // before progress_text; a root that is not a ConstraintLayout fails at the cast with
    // ClassCastException.
    int id = R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
    if (progressBar != null) {
      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(root, id);
      if (progressText != null) {
        return new ProgressDialogBinding((ConstraintLayout) root, progressBar, progressText);
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        .concat(root.getResources().getResourceName(id)));
  }
}
