/*
 * RecyclerView adapter showing a fixed set of 40 drawable previews that Glide loads into each
 * row's image. Binding a row also attaches a CategoryClickListener with type 0 to that image. On a
 * tap, that listener calls this adapter's listener with the position the row was bound at. The
 * thumbnails array is the only data source, so positions index straight into it.
 */
package greetings.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;

import com.zalvovel.greetings.R;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    /**
     * CategoryClickListener reads this field directly in its type 0 branch to deliver thumbnail
     * taps.
     */
    public final OnThumbnailClickListener listener;
    /**
     * The order sets the position reported on click, and getItemCount() returns this array's length as the
     * item count.
     */
    public final int[] thumbnails = {R.drawable.prev_0,
                R.drawable.prev_1,
                R.drawable.prev_2,
                R.drawable.prev_3,
                R.drawable.prev_4,
                R.drawable.prev_5,
                R.drawable.prev_6,
                R.drawable.prev_7,
                R.drawable.prev_8,
                R.drawable.prev_9,
                R.drawable.prev_10,
                R.drawable.prev_11,
                R.drawable.prev_12,
                R.drawable.prev_13,
                R.drawable.prev_14,
                R.drawable.prev_15,
                R.drawable.prev_16,
                R.drawable.prev_17,
                R.drawable.prev_18,
                R.drawable.prev_19,
                R.drawable.prev_20,
                R.drawable.prev_21,
                R.drawable.prev_22,
                R.drawable.prev_23,
                R.drawable.prev_24,
                R.drawable.prev_25,
                R.drawable.prev_26,
                R.drawable.prev_27,
                R.drawable.prev_28,
                R.drawable.prev_29,
                R.drawable.prev_30,
                R.drawable.prev_31,
                R.drawable.prev_32,
                R.drawable.prev_33,
                R.drawable.prev_34,
                R.drawable.prev_35,
                R.drawable.prev_36,
                R.drawable.prev_37,
                R.drawable.prev_38,
                R.drawable.prev_39
        };

    public interface OnThumbnailClickListener {
        void onItemClick(View view, int position);
    }

    public ThumbnailAdapter(OnThumbnailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.list_item, parent, false);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        ImageView imageView = ((ThumbnailViewHolder) holder).thumbnail;
        // Glide decodes at most 250x250 pixels, fitting the whole drawable without cropping
        // (centerInside). Caching ALL keeps both the source and the resized data on disk, so later
        // binds of the same thumbnail can skip decoding.
        Glide.with(imageView)
                .load(thumbnails[position])
                .override(250, 250)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .into(imageView);
        // A fresh listener is attached on every bind and captures the bound position. A row that
        // moves without being rebound reports its old position.
        imageView.setOnClickListener(new CategoryClickListener(this, position, 0));
    }

    @Override
    public final int getItemCount() {
        return thumbnails.length;
    }

    /**
     * The holder only looks up the image view, because click wiring happens in onBindViewHolder,
     * where the position is known.
     */
    public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;

        public ThumbnailViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.list_item_image);
        }
    }
}
