/*
 * Shows frame collections as outlined cards, each with a name and a title image, and styles the
 * row at selectedPosition as selected. A tap goes through AdapterPositionClickListener kind 0.
 * That listener stores the tapped position, passes the collection's getPath() value to
 * listener.onItemSelected, and rebinds only the old and new selected rows; going from 0 to 3
 * rebinds rows 0 and 3.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.CategoryItemBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.CollectionData;

import runtime.Preconditions;

import java.util.List;

import logging.Logger2;

public final class FrameCollectionAdapter extends RecyclerView.Adapter<FrameCollectionAdapter.FrameCollectionViewHolder> {

    public final List<CollectionData> collections;
    public final OnFrameSelectedListener listener;
    /**
     * The constructor leaves this unset, so it starts at 0 and the first row shows as selected.
     */
    public int selectedPosition;
    public final Context context;

    public int getItemCount() {
        List<CollectionData> items = this.collections;
        Logger2.log("FrameCollectionAdapter getItemCount: " + items.size());
        return items.size();
    }

    public void onBindViewHolder(FrameCollectionAdapter.FrameCollectionViewHolder vh, final int position) {
        // Each branch sets stroke width, stroke color and text color, so a recycled holder drops
        // the styling of its last row: width 7 with the highlight color when selected, width 5
        // with the default color otherwise.
        if (selectedPosition == position) {
            vh.binding.itemContainer.setStrokeWidth(7);
            vh.binding.categoryName.setTextColor(Color.parseColor("#C9356C"));
            vh.binding.itemContainer.setStrokeColor(Color.parseColor("#C9356C"));
        } else {
            vh.binding.itemContainer.setStrokeWidth(5);
            vh.binding.itemContainer.setStrokeColor(Color.parseColor("#171a3d"));
            vh.binding.categoryName.setTextColor(Color.parseColor("#171a3d"));

        }
        vh.binding.categoryName.setText(this.collections.get(position).getName());
        // Requests the image at 200 by 200 pixels and fits it inside the icon view; no placeholder
        // is shown while it loads.
        Glide.with(this.context).load(this.collections.get(position).getTitle_url()).override(200, 200).centerInside().into(vh.binding.collectionIcon);
        vh.itemView.setOnClickListener(new AdapterPositionClickListener(this, position, 0));
    }

    @Override
    public FrameCollectionViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_view, parent, false);
        Preconditions.checkNotNullExpressionValue(v, "view");
        return new FrameCollectionViewHolder(v);
    }

    public FrameCollectionAdapter(List<CollectionData> collections, OnFrameSelectedListener listener, Context context) {
        this.collections = collections;
        this.listener = listener;
        this.context = context;
    }

    public interface OnFrameSelectedListener {
        /**
         * Receives the tapped collection's path, as passed by AdapterPositionClickListener.
         */
        void onItemSelected(String collectionName);
    }



    public final class FrameCollectionViewHolder extends RecyclerView.ViewHolder {

        public final CategoryItemBinding binding;


        public FrameCollectionViewHolder(View v) {
            super(v);
            binding = CategoryItemBinding.bind(v);
        }
    }
}
