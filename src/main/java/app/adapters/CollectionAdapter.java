/*
 * Shows a list of collections as cards, each with a name and a title image. The row at
 * selectedPosition is outlined more thickly and in the highlight color. Each bind attaches an
 * IndexedClickListener built with kind 1 for that row's position. The fragment passed in serves as
 * the StringCallback listener.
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
import com.zalvovel.greetings.greetingswishes.fragments.WallpaperFragment;

import app.callbacks2.StringCallback;

import runtime.Preconditions;

import java.util.List;

public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {


    public final List<CollectionData> collections;
    public final StringCallback listener;
    /**
     * The constructor never sets this, so it starts at Java's default of 0 and the first row is
     * highlighted until something changes it.
     */
    public int selectedPosition;
    public final Context context;

    public int getItemCount() {
        return this.collections.size();
    }

    public void onBindViewHolder(CollectionAdapter.CollectionViewHolder vh, final int position) {
        // Both branches set stroke width, stroke color and text color, so a recycled holder never
        // keeps the styling of its previous row: width 7 and the highlight color when selected,
        // width 5 and the default color otherwise.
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
        // Glide shows the loading_large drawable until the image at getTitle_url() loads, then
        // fits that image inside the icon view.
        Glide.with(this.context).load(this.collections.get(position).getTitle_url()).placeholder(R.drawable.loading_large).centerInside().into(vh.binding.collectionIcon);
        vh.itemView.setOnClickListener(new IndexedClickListener(this, position, 1));
    }

    @Override
    public CollectionViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_view, parent, false);
        Preconditions.checkNotNullExpressionValue(v, "view");
        return new CollectionViewHolder(v);
    }


    public CollectionAdapter(List collections, WallpaperFragment listener, Context context) {
        this.collections = collections;
        this.listener = listener;
        this.context = context;
    }


    public final class CollectionViewHolder extends RecyclerView.ViewHolder {

        public final CategoryItemBinding binding;

        public CollectionViewHolder(View v) {
            super(v);
            this.binding = CategoryItemBinding.bind(v);
        }
    }
}
