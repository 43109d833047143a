package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvovel.greetings.widget.CarouselRecyclerview;

/**
 * The views of the home rows pip_list_title, quotes_list_title and recent_list_title: the card
 * with its title and the carousel. The root is a MaterialCardView, or a ConstraintLayout for the
 * recent row.
 */
public final class PipBinding {
  public final View root;

  public final CarouselRecyclerview itemStatusMaker;

  public final LinearLayout statusMakerCard;

  public final TextView titleHome;

  public PipBinding(View root, CarouselRecyclerview itemStatusMaker, LinearLayout statusMakerCard,
      TextView titleHome) {
    this.root = root;
    this.itemStatusMaker = itemStatusMaker;
    this.statusMakerCard = statusMakerCard;
    this.titleHome = titleHome;
  }
}
