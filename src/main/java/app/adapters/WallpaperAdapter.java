/*
 * Shows greeting cards as images, one card per row, with no selection state. A tap on a row's
 * image goes through AdapterClickListener kind 1, which passes the GreetingCard at that position
 * to listener.onGreetingSelected.
 */
package app.adapters;

import android.content.Context;
import logging.Logger2;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import app.callbacks2.GreetingSelectionListener;

import runtime.Preconditions;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;

public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

    public final ArrayList<GreetingCard> wallpapers;
    public final GreetingSelectionListener listener;
    public final Context context;

    @Override
    public WallpaperViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View viewRoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_list_item_view, parent, false);
        Preconditions.checkNotNullExpressionValue(viewRoot, "view");
        return new WallpaperViewHolder(viewRoot);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // Glide shows loading_large until the card's link loads, then fits the image inside the
        // view.
        Glide.with(context).load(this.wallpapers.get(position).getLink()).placeholder(R.drawable.loading_large).centerInside().into(holder.image);
        // Only the image is clickable, not the whole row, and the listener keeps the position
        // bound here.
        holder.image.setOnClickListener(new AdapterClickListener(this, position, 1));
    }


    @Override
    public final int getItemCount() {
        return this.wallpapers.size();
    }


    public WallpaperAdapter(ArrayList<GreetingCard> wallpapers, GreetingSelectionListener listener, Context context) {
        super();
        // A null listener makes construction fail before any field is set.
        Preconditions.checkNotNullParameter(listener, "listener");
        this.wallpapers = wallpapers;
        this.listener = listener;
        this.context = context;
    }

    public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView card;
        public final ImageView image;

        public WallpaperViewHolder(View view) {
            super(view);
            // If the image child is missing, the constructor throws a NullPointerException naming
            // the image id's resource name.
            ImageView imageView = (ImageView) Logger2.findChildViewById(view, R.id.image);

            if (imageView == null) {
                String resourceName = view.getResources().getResourceName(R.id.image);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            // The row root itself is the card, so the layout's root must be a MaterialCardView or
            // this cast throws ClassCastException.
            card = (MaterialCardView) view;
            image = imageView;

        }
    }
}
