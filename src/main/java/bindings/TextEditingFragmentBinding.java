/*
 * Holds the five views of the card maker's text sheet, set once by the public constructor with no
 * lookup or check. The done control is an ImageView, while the close control, icMenuClose, is a
 * MaterialCardView.
 */
package bindings;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of text_editing_fragment, the text bottom sheet of the card maker.
 */
public final class TextEditingFragmentBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout containerLayout;

  public final ImageView done;

  public final EditText editText;

  public final MaterialCardView icMenuClose;

  public TextEditingFragmentBinding(ConstraintLayout root, ConstraintLayout containerLayout,
      ImageView done, EditText editText, MaterialCardView icMenuClose) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.done = done;
    this.editText = editText;
    this.icMenuClose = icMenuClose;
  }
}
