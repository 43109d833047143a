/*
 * Adapter with one row for each PhotoFilter constant, in declaration order. Each row's label is
 * derived from the constant's name, and a tap passes the constant, found by the holder's current
 * position, to the listener given in the constructor.
 */
package com.zalvovel.greetings.photoediting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import ja.burhanrashid52.photoeditor.PhotoFilter;

/**
 * Filter panel of the photo editor: one row per PhotoFilter; a tap reports the filter.
 */
public final class FilterViewAdapter extends RecyclerView.Adapter<FilterViewAdapter.FilterViewHolder> {

    public interface FilterListener {
        void onFilterSelected(PhotoFilter photoFilter);
    }

    /**
     * Called without a null check on every tap, so the constructor argument must not be null.
     */
    public final FilterListener listener;
    /**
     * values() returns a fresh array; it is captured once, and its length gives the item count.
     */
    public final PhotoFilter[] filters = PhotoFilter.values();

    public FilterViewAdapter(FilterListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_filter_view, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        // The label keeps the constant's case and turns underscores into spaces; e.g. a constant
        // named A_B shows as "A B".
        holder.txtFilterName.setText(filters[position].name().replace('_', ' '));
        holder.itemView.setOnClickListener(v -> listener.onFilterSelected(filters[holder.getBindingAdapterPosition()]));
    }

    @Override
    public int getItemCount() {
        return filters.length;
    }

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final TextView txtFilterName;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.txtFilterName = itemView.findViewById(R.id.txtFilterName);
        }
    }
}
