/*
 * Shows Tile images in a list with a 1-based number caption, plus a lock image only on tiles whose
 * selected flag is true. The constructor clears every tile's selected flag first, so a new adapter
 * starts with no lock images shown. Rows read the tiles at bind time, so later changes to selected
 * appear once a row is rebound.
 */
package app.levels2;

import android.view.LayoutInflater;
import views.ViewInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;

import java.util.List;

import app.model.Tile;
import logging.Logger2;

public final class PreviewAdapter extends RecyclerView.Adapter<PreviewAdapter.PreviewViewHolder> {
    public final List<Tile> items;

    @Override
    public final int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    /**
     * The list must be non-null here, since the constructor iterates and sizes it directly.
     */
    public PreviewAdapter(List<Tile> list) {
        this.items = list;
        // Changes the caller's Tile objects themselves, so every other holder of these tiles sees
        // selected cleared.
        for (Tile tile : list) {
            tile.selected = false;
        }
        Logger2.log("pointerList : " + list.size());
    }

    @Override
    public final PreviewViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        return new PreviewViewHolder(ViewInflater.inflate(recyclerView, R.layout.item_preview_challenge, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(PreviewViewHolder viewHolder, int i) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        ImageView imageView = previewViewHolder.imageView;
        // Glide loads the image asynchronously and fits it inside the view without cropping.
        Glide.with(imageView).load(this.items.get(i).imageUrl).centerInside().into(imageView);
        // Selected tiles show the lock view (0 is View.VISIBLE); others hide it (8 is View.GONE).
        previewViewHolder.lockView.setVisibility(this.items.get(i).selected ? 0 : 8);
        // Example: position 0 is captioned "1".
        previewViewHolder.titleView.setText((i + 1) + "");
    }

    /**
     * Looks up the caption, image and lock views once per inflated row.
     */
    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView lockView;
        public final TextView titleView;

        public PreviewViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.title);
            this.imageView = (ImageView) view.findViewById(R.id.image);
            this.lockView = (ImageView) view.findViewById(R.id.lock_visibility);
        }
    }
}
