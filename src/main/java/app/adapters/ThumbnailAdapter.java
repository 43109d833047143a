/*
 * Shows filter thumbnails from two parallel lists: items for names and bitmaps for images. The
 * bitmaps list must therefore have an entry at every position that items has. Only the selected
 * row shows its container view. Each bind attaches to the image a FilterClickListener built from
 * the position, this adapter and the item.
 */
package app.adapters;

import android.graphics.Bitmap;
import logging.Logger2;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import binding.LabelBinding;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zomato.photofilters.utils.ThumbnailItem;

import runtime.Preconditions;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<? extends ThumbnailItem> items;
    public final List<Bitmap> bitmaps;
    public final ThumbnailAdapter.OnThumbnailClickListener listener;
    /**
     * Set when the adapter is attached to a RecyclerView, and null before that.
     */
    public RecyclerView recyclerView;
    /**
     * Starts at -1, which matches no row, so every container stays hidden until this changes.
     */
    public int selectedPosition;

    public int getItemCount() {
        return this.items.size();
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        Preconditions.checkNotNullParameter(recyclerView, "recyclerView");
        this.recyclerView = recyclerView;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Log.v("THUMBNAILS_ADAPTER","On Bind View Called");
        ThumbnailItem fl = (ThumbnailItem) this.items.get(position);
        ThumbnailAdapter.ThumbnailViewHolder holder = (ThumbnailAdapter.ThumbnailViewHolder) viewHolder;
        // Visibility is set on every bind in both directions, so a recycled holder never keeps a
        // previous row's state.
        holder.getBinding().container.setVisibility(this.selectedPosition == position ?
                View.VISIBLE : View.GONE);
        // Reads the bitmap at the same index as the item; if the bitmap list is shorter, this
        // throws IndexOutOfBoundsException.
        holder.getBinding().iconView.setImageBitmap(this.bitmaps.get(position));
        holder.getBinding().titleView.setText(fl.filterName);
        holder.getBinding().iconView.setOnClickListener((View.OnClickListener) (new FilterClickListener(position, this, fl)));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i) {
        Preconditions.checkNotNullParameter((Object) viewGroup, "viewGroup");
        Log.v("THUMBNAILS_ADAPTER","On Create View Holder Called");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cm_filter_view, viewGroup, false);
        Preconditions.checkNotNullExpressionValue(inflate, "from(viewGroup.context).…r_view, viewGroup, false)");
        return new ThumbnailAdapter.ThumbnailViewHolder(inflate);
    }

    public ThumbnailAdapter(ArrayList items, ArrayList bitmaps, CreateOwnActivity thumbnailCallback) {
        super();
        this.items = items;
        this.bitmaps = bitmaps;
        this.listener = thumbnailCallback;
        this.selectedPosition = -1;
        // A null callback makes construction throw.
        Preconditions.checkNotNullParameter(thumbnailCallback, "thumbnailCallback");
    }



    public static final class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        public final LabelBinding binding;

        public final LabelBinding getBinding() {
            return binding;
        }

        public ThumbnailViewHolder(View view) {
            super(view);
            // missingId always names the lookup about to run, so a failed lookup is reported by
            // its own id; for example, if checkRel is found but filterName is absent, the error
            // names filterName.
            int missingId = R.id.checkRel;
            ConstraintLayout container = (ConstraintLayout) Logger2.findChildViewById(view, R.id.checkRel);
            if (container != null) {
                missingId = R.id.filterName;
                TextView titleView = (TextView) Logger2.findChildViewById(view, R.id.filterName);
                if (titleView != null) {
                    missingId = R.id.thumbnail;
                    ImageView iconView = (ImageView) Logger2.findChildViewById(view, R.id.thumbnail);
                    if (iconView != null) {
                        // The root view must be a ConstraintLayout or this cast throws
                        // ClassCastException.
                        ConstraintLayout root = (ConstraintLayout) view;
                        // This LabelBinding takes the container, title and image, in that order.
                        this.binding = new LabelBinding(container, titleView, iconView);
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    public interface OnThumbnailClickListener {
    }
}
