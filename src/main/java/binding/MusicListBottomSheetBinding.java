/*
 * Keeps nine views of the music sheet as final fields set once by the constructor. getRoot returns
 * root.
 */
package binding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of music_list_bottom_sheet: music categories and tracks.
 */
public final class MusicListBottomSheetBinding {
  /**
   * root, bottomBar, containerLayout and emptyLayout are four ConstraintLayouts, so the argument
   * order alone separates them.
   */
  public final ConstraintLayout root;

  public final ConstraintLayout bottomBar;

  public final RecyclerView collectionList;

  public final ConstraintLayout containerLayout;

  public final TextView custom;

  public final ConstraintLayout emptyLayout;

  /**
   * closeIcon is a MaterialCardView, not an ImageView, so it takes card calls.
   */
  public final MaterialCardView closeIcon;

  public final RecyclerView list;

  public final TextView textEmpty;

  public MusicListBottomSheetBinding(ConstraintLayout root, ConstraintLayout bottomBar, RecyclerView collectionList, ConstraintLayout containerLayout, TextView custom, ConstraintLayout emptyLayout, MaterialCardView closeIcon, RecyclerView list, TextView textEmpty) {
    this.root = root;
    this.bottomBar = bottomBar;
    this.collectionList = collectionList;
    this.containerLayout = containerLayout;
    this.custom = custom;
    this.emptyLayout = emptyLayout;
    this.closeIcon = closeIcon;
    this.list = list;
    this.textEmpty = textEmpty;
  }

  public ConstraintLayout getRoot() {
    return root;
  }
}
