/*
 * Holds the nine views of the wallpaper screen, set by the public constructor and read through the
 * fields or getRoot; nothing is looked up or checked here.
 */
package bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of fragment_wallpaper: toolbar with back button and title, the collection row, the
 * wallpaper grid and its empty state.
 */
public final class WallpaperBinding {
  public final ConstraintLayout rootView;

  public final ImageView backButton;

  public final RecyclerView collectionList;

  public final ConstraintLayout emptyLayout;

  public final RecyclerView list;

  public final ConstraintLayout wallpaperLayout;

  public final TextView textEmpty;

  public final TextView title;

  public final FrameLayout toolbar;

  /**
   * collectionList and list are both RecyclerViews, and rootView, emptyLayout and wallpaperLayout
   * are all ConstraintLayouts, so arguments passed in the wrong order still compile but bind the
   * wrong views.
   */
  public WallpaperBinding(ConstraintLayout rootView, ImageView backButton,
      RecyclerView collectionList, ConstraintLayout emptyLayout, RecyclerView list,
      ConstraintLayout wallpaperLayout, TextView textEmpty, TextView title, FrameLayout toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.collectionList = collectionList;
    this.emptyLayout = emptyLayout;
    this.list = list;
    this.wallpaperLayout = wallpaperLayout;
    this.textEmpty = textEmpty;
    this.title = title;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object as the rootView field.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
