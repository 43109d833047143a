/*
 * Binds a list of category models to tiles that show each model's image and title, giving every
 * tile a click listener that carries its bound position.
 */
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

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;

/**
 * Category tiles. Clicks go through IndexedClickListener action 0, which hands the tapped category
 * to the listener.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Receives the category that a tap resolves to.
     */
    public final CategoryClickListener listener;
    /**
     * Read by IndexedClickListener at click time to turn a position back into a category, so
     * changes to this list affect both the row count and the click lookup.
     */
    public final List<AppModel> categories;

    /**
     * The list is stored as given. The listener receives the tapped category.
     */
    public CategoryAdapter(final List categories, final CategoryClickListener listener) {
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(final ViewGroup parent,
            final int viewType
    ) {
        View itemView = ViewInflater.inflate(parent, R.layout.category_view, parent, false);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        // A new listener is built on each bind so it carries this binding's position, and a
        // recycled row never keeps the listener of its earlier position.
        IndexedClickListener clickListener = new IndexedClickListener(CategoryAdapter.this, position, 0);
        final View itemView = holder.itemView;
        itemView.setOnClickListener(clickListener);
        com.bumptech.glide.RequestManager rGlide = Glide.with(
                itemView.getContext());
        // Glide loads the image URL into the tile, tied to the row view's context.
        rGlide.load(categories.get(position).getImageUrl())
                .into(holder.image);
        final String name = categories.get(position)
                .getTitle();
        holder.title.setText(name);
        // Every bind logs the URL, so scrolling logs a tile again each time it is rebound.
        Logger2.log(" image : " + categories.get(position)
                .getImageUrl());
    }

    /**
     * Called by IndexedClickListener with the tapped category.
     */
    public interface CategoryClickListener {

        void onCategorySelected(AppModel category);
    }

    /**
     * Holds the title and background image views found in category_view; a missing id leaves its
     * field null and binding would then throw.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView image;

        public CategoryViewHolder(final View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.name);
            this.image = itemView.findViewById(R.id.bg_link);
        }
    }
}
