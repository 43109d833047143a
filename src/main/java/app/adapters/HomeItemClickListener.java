/*
 * Resolves a bound position to its greeting card when tapped and passes that card's link to the
 * adapter's listener.
 */
package app.adapters;

import android.view.View;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

public final class HomeItemClickListener implements View.OnClickListener {
    public final HomeCardAdapter adapter;
    public final int position;

    public HomeItemClickListener(HomeCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        // The lookup happens at click time, so a list that has become shorter than the stored
        // position throws IndexOutOfBoundsException.
        GreetingCard item = adapter.items.get(position);
        adapter.listener.onCardClick(item.getLink());
    }
}
