/*
 * Inflates the preview layout and finds its children by id in the constructor. inflate is the only
 * entry point, because the constructor is private.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.zalvovel.greetings.R;

/**
 * Views of activity_video_player_preview: the player, its play overlay, back and the share
 * buttons.
 */
public final class VideoPlayerPreviewBinding {
  public final ConstraintLayout root;

  public final PlayerView playerView;

  public final ImageView playIcon;

  public final ImageView back;

  /**
   * whatsapp, instagram, facebook and share are typed as plain View, so any view type in the
   * layout fits.
   */
  public final View whatsapp;

  public final View instagram;

  public final View facebook;

  public final View share;

  /**
   * Each findViewById returns null for an absent id, and a view of another type throws
   * ClassCastException at assignment.
   */
  private VideoPlayerPreviewBinding(ConstraintLayout root) {
    this.root = root;
    this.playerView = root.findViewById(R.id.player_view);
    this.playIcon = root.findViewById(R.id.play_icon);
    this.back = root.findViewById(R.id.img_back);
    this.whatsapp = root.findViewById(R.id.whatsapp);
    this.instagram = root.findViewById(R.id.instagram);
    this.facebook = root.findViewById(R.id.facebook);
    this.share = root.findViewById(R.id.share);
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static VideoPlayerPreviewBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent ignores the root's layout_ attributes, which is acceptable for
    // a view then passed to setContentView.
    return new VideoPlayerPreviewBinding((ConstraintLayout) inflater.inflate(R.layout.activity_video_player_preview, null, false));
  }
}
