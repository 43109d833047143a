package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of quotes_bg_selector: the grid of quote backgrounds of the card maker.
 */
public final class QuotesBgSelectorBinding {
  public final ConstraintLayout root;

  public final RecyclerView list;

  public QuotesBgSelectorBinding(ConstraintLayout root, RecyclerView list) {
    this.root = root;
    this.list = list;
  }
}
