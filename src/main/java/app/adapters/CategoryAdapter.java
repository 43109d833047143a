package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import java.util.List;

import app.callback.DispatchListener;
import logging.Logger2;
import models.AppModel;
import views.ViewInflater;

/**
 * Category tiles. Clicks go through IndexedClickListener action 0, which relies on the listener
 * being a DispatchListener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    public final CategoryClickListener listener;
    public final List<AppModel> categories;

    /**
     * The list is stored as given. The DispatchListener is kept as a CategoryClickListener.
     */
    public CategoryAdapter(final List categories, final DispatchListener listener) {
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public final int c() {
        return categories.size();
    }

    @Override
    public final RecyclerView.b0_2 n(final RecyclerView parent,
            final int viewType
    ) {
        View itemView = ViewInflater.inflate(parent, R.layout.category_view, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public final void l(final int position, final RecyclerView.b0_2 viewHolder) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // A new listener is made on each bind, holding this row's position.
        IndexedClickListener clickListener = new IndexedClickListener(CategoryAdapter.this, position, 0);
        final View itemView = holder.h;
        itemView.setOnClickListener(clickListener);
        com.bumptech.glide.n_2 rGlide = com.bumptech.glide.b_2.e(
                itemView.getContext());
        rGlide.l(categories.get(position).getImageUrl())
                .G(holder.image);
        final String name = categories.get(position)
                .getTitle();
        holder.title.setText(name);
        // Logs the image URL every time a row is bound.
        Logger2.log(" image : " + categories.get(position)
                .getImageUrl());
    }

    /**
     * Declares no methods; click handling goes through IndexedClickListener instead.
     */
    public interface CategoryClickListener {

    }

    public final class CategoryViewHolder extends RecyclerView.b0_2 {

        public final TextView title;
        public final ImageView image;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            // The layout must provide R.id.name and R.id.bg_link.
            this.title = itemView.findViewById(R.id.name);
            this.image = itemView.findViewById(R.id.bg_link);
        }
    }
}
