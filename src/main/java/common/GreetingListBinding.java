/*
 * Holds the home screen's views, all passed in by the caller; nothing is looked up or inflated
 * here.
 */
package common;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of screen_home, the home feed: feedback card, drawer menu button and the feed list.
 */
public final class GreetingListBinding {
  public final ConstraintLayout rootView;

  public final MaterialCardView feedback;

  public final ImageView homeMenu;

  public final RecyclerView itemList;

  public final ConstraintLayout screenHome;

  public GreetingListBinding(ConstraintLayout rootView, MaterialCardView feedback,
      ImageView homeMenu, RecyclerView itemList, ConstraintLayout screenHome) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.homeMenu = homeMenu;
    this.itemList = itemList;
    this.screenHome = screenHome;
  }

  /**
   * Returns rootView as given; screenHome is a separate field and is not consulted.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
