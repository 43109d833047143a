package ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/**
 * The views of the home rows main_greeting_list_items and new_greeting_list_items: a loading view
 * shown until the row has data, the card with its title and the horizontal list.
 */
public final class GreetingListBinding {
  public final MaterialCardView root;

  public final ConstraintLayout loadingView;

  public final RecyclerView newItemPicker;

  public final LinearLayout statusMakerCard;

  public final TextView titleHome;

  public GreetingListBinding(MaterialCardView root, ConstraintLayout loadingView,
      RecyclerView newItemPicker, LinearLayout statusMakerCard, TextView titleHome) {
    this.root = root;
    this.loadingView = loadingView;
    this.newItemPicker = newItemPicker;
    this.statusMakerCard = statusMakerCard;
    this.titleHome = titleHome;
  }
}
