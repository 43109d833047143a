package bindings;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.widget.CarouselRecyclerview;

/**
 * The views of home_list_title, the status maker row: the carousel, the loading view shown until
 * the row has data, and the title. The card root fills both root and card.
 */
public final class StatusMakerBinding {
  public final MaterialCardView root;

  public final CarouselRecyclerview itemStatusMaker;

  public final ConstraintLayout loadingView;

  public final MaterialCardView card;

  public final TextView titleHome;

  public StatusMakerBinding(MaterialCardView root, CarouselRecyclerview itemStatusMaker,
      ConstraintLayout loadingView, MaterialCardView card, TextView titleHome) {
    this.root = root;
    this.itemStatusMaker = itemStatusMaker;
    this.loadingView = loadingView;
    this.card = card;
    this.titleHome = titleHome;
  }
}
