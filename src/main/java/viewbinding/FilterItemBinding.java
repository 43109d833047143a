package viewbinding;

import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of filter_view_layout: the card root (twice, as root and as card), the filter
 * thumbnail and its background.
 */
public final class FilterItemBinding {
  public final MaterialCardView root;

  public final MaterialCardView card;

  public final ImageView img;

  public final ImageView imgBg;

  public FilterItemBinding(MaterialCardView root, MaterialCardView card, ImageView img,
      ImageView imgBg) {
    this.root = root;
    this.card = card;
    this.img = img;
    this.imgBg = imgBg;
  }
}
