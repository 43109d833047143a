package cards;

import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of fun_card_layout: the card root (as root and as the tappable card) and its title.
 */
public final class FrameMoreBinding {
  public final MaterialCardView root;

  public final MaterialCardView card;

  public final TextView title;

  public FrameMoreBinding(MaterialCardView root, MaterialCardView card, TextView title) {
    this.root = root;
    this.card = card;
    this.title = title;
  }
}
