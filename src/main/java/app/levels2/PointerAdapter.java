/*
 * Draws one coloured card per Boolean in the list, choosing the colour from the flag.
 * clearPointers sets every flag to false in place and then redraws all rows, so it works only on a
 * list that allows set.
 */
package app.levels2;

import android.graphics.Color;
import views.ViewInflater;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import java.util.List;

import logging.Logger2;

public final class PointerAdapter extends RecyclerView.Adapter<PointerAdapter.PointerViewHolder> {
    public final List<Boolean> pointerList;

    public PointerAdapter(List<Boolean> list) {
        this.pointerList = list;
        Logger2.log("pointerList : " + list.size());
    }

    /**
     * Overwrites entries instead of replacing the list, so the caller's list sees the cleared
     * flags too.
     */
    public final void clearPointers() {
        for (int i = 0; i < this.pointerList.size(); i++) {
            this.pointerList.set(i, false);
        }
        // A full refresh, since any row's colour may have changed.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list shows no rows; any other size shows one row per entry.
        return this.pointerList == null ? 0 : this.pointerList.size();
    }

    @Override
    public final PointerViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        View inflate = ViewInflater.inflate(recyclerView, R.layout.level_pointer_view, recyclerView, false);
        return new PointerViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(PointerViewHolder viewHolder, int i) {
        CardView cardView = ((PointerViewHolder) viewHolder).cardView;
        try {
            // True picks one colour string, false the other; a null entry fails on unboxing, and
            // that or a parse error is caught and only logged, leaving the card with whatever
            // colour it already had.
            cardView.setCardBackgroundColor(Color.parseColor(this.pointerList.get(i).booleanValue() ? "#669900" : "#ef0864"));
        } catch (Exception e) {
            Logger2.log(PointerAdapter.class.getSimpleName() + ":error : " + e.getLocalizedMessage());
        }
    }

    /**
     * Caches the card view found once per inflated row.
     */
    public final class PointerViewHolder extends RecyclerView.ViewHolder {
        public final CardView cardView;

        public PointerViewHolder(View view) {
            super(view);
            this.cardView = (CardView) view.findViewById(R.id.card);
        }
    }
}
