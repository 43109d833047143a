package app.levels2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;

import java.util.List;

import app.common.Logger2;
import app.model.Tile;
import app.ui.ViewInflater;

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
     * Clears the selected flag on every tile of the caller's list so all locks start hidden; a
     * null list throws here, although getItemCount allows null.
     */
    public PreviewAdapter(List<Tile> list) {
        this.items = list;
        for (Tile tile : list) {
            tile.selected = false;
        }
        Logger2.log("pointerList : " + list.size());
    }

    @Override
    public final RecyclerView.ViewHolder n(RecyclerView recyclerView, int i) {
        return new PreviewViewHolder(ViewInflater.inflate(recyclerView, R.layout.item_preview_challenge, recyclerView, false));
    }

    @Override
    public final void l(int i, RecyclerView.ViewHolder viewHolder) {
        PreviewViewHolder previewViewHolder = (PreviewViewHolder) viewHolder;
        ImageView imageView = previewViewHolder.imageView;
        ((RequestBuilder) Glide.with(imageView).load(this.items.get(i).imageUrl).t()).into(imageView);
        // 0 and 8 are View.VISIBLE and View.GONE, so the lock shows only for selected tiles.
        previewViewHolder.lockView.setVisibility(this.items.get(i).selected ? 0 : 8);
        // Titles are 1-based: position 0 shows "1".
        previewViewHolder.titleView.setText((i + 1) + "");
    }

    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView lockView;
        public final TextView titleView;

        public PreviewViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(butterknife.R.id.title);
            this.imageView = (ImageView) view.findViewById(com.facebook.stetho.R.id.image);
            this.lockView = (ImageView) view.findViewById(R.id.lock_visibility);
        }
    }
}
