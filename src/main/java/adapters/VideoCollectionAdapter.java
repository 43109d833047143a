/*
 * RecyclerView adapter that shows collections as a bordered card icon with a name. The row at
 * selectedIndex is drawn larger with a thicker purple stroke and purple text. Every other row is
 * smaller with a thinner grey stroke and grey text. Icons load through Glide with a placeholder,
 * and a tap runs an AdapterClickListener built with the adapter, the position and the code 2.
 * selectedIndex defaults to 0, so the first row starts selected.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AdapterClickListener;
import app.callbacks2.VideoCollectionListener;

import binding.CategoryItemBinding;

import runtime.Preconditions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;

import java.util.List;

public final class VideoCollectionAdapter extends RecyclerView.Adapter<VideoCollectionAdapter.VideoCollectionViewHolder> {

    public final List<VideoCollectionData> items;
    public final VideoCollectionListener listener;
    public final Context context;

    /**
     * Compared against each bound position. It starts at 0.
     */
    public int selectedIndex;

    public VideoCollectionAdapter(List<VideoCollectionData> items, VideoCollectionListener listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public VideoCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_view, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new VideoCollectionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(VideoCollectionViewHolder holder, int position) {
        VideoCollectionViewHolder viewHolder = (VideoCollectionViewHolder) holder;

        CategoryItemBinding binding = viewHolder.binding;
        // Both branches set the radius, stroke, colors and size, because a recycled holder would
        // otherwise keep the previous row's selected look.
        if (selectedIndex == position) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is 29dp. That is half of the
            // 58dp size set below, which gives a round card.
            binding.itemContainer.setRadius(TypedValue.applyDimension(1, 29, context.getResources().getDisplayMetrics()));
            // MaterialCardView takes the stroke width in pixels, so it does not scale with screen
            // density.
            binding.itemContainer.setStrokeWidth(10);
            int selectedColor = Color.parseColor("#c338ff");
            binding.categoryName.setTextColor(selectedColor);
            binding.itemContainer.setStrokeColor(Color.parseColor("#c338ff"));
            ViewGroup.LayoutParams params = binding.itemContainer.getLayoutParams();
            // Converts dp to pixels, rounding to nearest. At density 2.75, 58 * 2.75 = 159.5, plus
            // 0.5 gives 160 pixels.
            params.width = (int) (58 * context.getResources().getDisplayMetrics().density + 0.5f);
            params.height = (int) (58 * context.getResources().getDisplayMetrics().density + 0.5f);
        } else {
            binding.itemContainer.setStrokeWidth(6);
            // 25dp is half of the 50dp size below, which keeps the unselected card round.
            binding.itemContainer.setRadius(TypedValue.applyDimension(1, 25, context.getResources().getDisplayMetrics()));
            binding.itemContainer.setStrokeColor(Color.parseColor("#86768a"));
            binding.categoryName.setTextColor(Color.parseColor("#86768a"));
            ViewGroup.LayoutParams params = binding.itemContainer.getLayoutParams();
            // At density 2.75, 50 * 2.75 = 137.5, plus 0.5 gives 138 pixels.
            params.width = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
            params.height = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        String categoryName = items.get(position).getName();
        binding.categoryName.setText(categoryName);

        // The placeholder shows while loading, and the icon is scaled to fit within 200 by 200
        // pixels without cropping.
        RequestBuilder e = Glide.with(context)
                .load(items.get(position).getTitle_url()).placeholder(R.drawable.loading_large).override(200, 200).centerInside();
        e.into(binding.collectionIcon);

        // Built on each bind with the position this holder currently shows.
        AdapterClickListener adapterClickListener = new AdapterClickListener(this, position, 2);
        viewHolder.itemView.setOnClickListener(adapterClickListener);


    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class VideoCollectionViewHolder extends RecyclerView.ViewHolder {
        public final CategoryItemBinding binding;

        public VideoCollectionViewHolder(View view) {
            super(view);

            // Builds the binding from the inflated collection_item_view layout.
            this.binding = CategoryItemBinding.bind(view);
        }

    }


}
