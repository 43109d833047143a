/*
 * Holds the three views of the gallery's extra tile, copied once from the constructor arguments.
 */
package binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.greetings.widget.SquareLayout;

/**
 * Views of item_new_view: the "more" tile of the frame gallery.
 */
public final class FrameMoreBinding {
  public final ConstraintLayout root;

  public final AppCompatTextView btnMore;

  /**
   * A SquareLayout, separate from root, which is the ConstraintLayout.
   */
  public final SquareLayout moreFrames;

  public FrameMoreBinding(ConstraintLayout root, AppCompatTextView btnMore, SquareLayout moreFrames) {
    this.root = root;
    this.btnMore = btnMore;
    this.moreFrames = moreFrames;
  }
}
