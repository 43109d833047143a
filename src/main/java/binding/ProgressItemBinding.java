/*
 * Holds the image, title, progress bar and subtitle of one progress item, each stored exactly as
 * passed in.
 */
package binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class ProgressItemBinding {
  public final ImageView imageView;

  public final TextView titleView;

  public final ProgressBar progressBar;

  public final TextView subtitleView;

  public ProgressItemBinding(
      ImageView imageView,
      TextView titleView,
      ProgressBar progressBar,
      TextView subtitleView) {
    this.imageView = imageView;
    this.titleView = titleView;
    this.progressBar = progressBar;
    this.subtitleView = subtitleView;
  }

}
