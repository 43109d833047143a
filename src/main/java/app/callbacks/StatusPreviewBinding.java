package app.callbacks;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for status_preview_view: the card root, the preview image and the name below it.
 */
public final class StatusPreviewBinding {
  public final MaterialCardView root;

  public final ImageView image;

  public final TextView name;

  public StatusPreviewBinding(MaterialCardView root, ImageView image, TextView name) {
    this.root = root;
    this.image = image;
    this.name = name;
  }
}
