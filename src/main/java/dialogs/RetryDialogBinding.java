/*
 * Inflates or wraps retry_dialog and looks up its message, spinner and retry button by id.
 */
package dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalvovel.greetings.R;

/**
 * Views of retry_dialog: a message, a spinner shown while retrying and the retry button.
 */
public final class RetryDialogBinding {
  public final LinearLayout rootView;

  public final TextView messageText;

  public final ProgressBar progressBar;

  public final Button retryButton;

  /**
   * Private: instances come only from inflate or bind.
   */
  private RetryDialogBinding(LinearLayout rootView, TextView messageText, ProgressBar progressBar, Button retryButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RetryDialogBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the view comes back unattached and the root's layout_
    // attributes are not resolved.
    return bind(inflater.inflate(R.layout.retry_dialog, null, false));
  }

  public static RetryDialogBinding bind(View view) {
    // The root must be a LinearLayout or the cast throws; an id missing from the layout leaves its
    // field null.
    return new RetryDialogBinding((LinearLayout) view, (TextView) view.findViewById(R.id.message_text),
        (ProgressBar) view.findViewById(R.id.progress_bar), (Button) view.findViewById(R.id.retry_button));
  }
}
