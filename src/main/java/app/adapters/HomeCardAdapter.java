/*
 * Shows greeting cards as square images loaded by Glide and reports the link of a tapped card to
 * the home screen via HomeItemClickListener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.ui.home.HomeFragment;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import java.util.List;

import views.ViewInflater;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;

public final class HomeCardAdapter extends RecyclerView.Adapter<HomeCardAdapter.CardViewHolder> {

    public final List<GreetingCard> items;
    public final HomeCardListener listener;

    /**
     * The fragment is stored as the HomeCardListener, so it must implement that interface; the
     * list is read again on every bind and click.
     */
    public HomeCardAdapter(final List items, final HomeFragment listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final CardViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.card_square, parent, false);
        return new CardViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final CardViewHolder holder, final int position) {
        ImageView cardImage = ((CardViewHolder) holder).image;
        // The loading icon shows until the card's link has loaded into the image.
        Glide.with(cardImage.getContext())
                .load(items.get(position)
                        .getLink())
                .placeholder(R.drawable.loading_icon).into(cardImage);
        // Only the image is clickable, and the listener keeps this bind's position to look the
        // card up at click time.
        cardImage.setOnClickListener(new HomeItemClickListener(HomeCardAdapter.this, position));
    }

    public interface HomeCardListener {

        /**
         * Receives the link of the tapped card rather than the card.
         */
        void onCardClick(String link);
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;

        public CardViewHolder(final View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.image);
        }
    }
}
