/*
 * RecyclerView adapter that lists sticker categories by name. The row at selectedPosition shows
 * white text on a purple card, and every other row shows pink text on a grey card. Tapping a row
 * runs a StickerClickListener built with the adapter, the row position and the code 2. Because
 * selectedPosition defaults to 0, the first category is highlighted until it is changed.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.StickerClickListener;
import app.callbacks2.VideoCollectionListener;



import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;

import java.util.List;

import logging.Logger2;

import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import binding.CategoryItemBinding;
import runtime.Preconditions;


public final class StickerCollectionAdapter extends RecyclerView.Adapter<StickerCollectionAdapter.StickerCategoryViewHolder> {

    /**
     * The caller's list is used directly and not copied.
     */
    public final List<VideoCollectionData> items;
    /**
     * Compared against each bound position. It starts at 0, so row 0 is highlighted first.
     */
    public int selectedPosition;


    /**
     * Filled with the StickerBottomSheetFragment passed to the constructor, so that fragment must
     * implement VideoCollectionListener.
     */
    public final VideoCollectionListener listener;

    public StickerCollectionAdapter(List<VideoCollectionData> items, StickerBottomSheetFragment listener, Context context) {
        this.items = items;
        this.listener = listener;
    }


    @Override
    public StickerCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_collection_view, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new StickerCategoryViewHolder(view);
    }


    @Override
    public void onBindViewHolder(StickerCategoryViewHolder holder, int position) {
        StickerCategoryViewHolder stickerCategoryViewHolder = (StickerCategoryViewHolder) holder;
        // Both branches set both the text and card colors. Holders are recycled, so a row that was
        // once highlighted would otherwise keep its purple card after moving to another position.
        if (this.selectedPosition == position) {
            ((TextView) stickerCategoryViewHolder.binding.categoryName).setTextColor(Color.parseColor("#ffffff"));
            ((MaterialCardView) stickerCategoryViewHolder.binding.itemContainer).setCardBackgroundColor(Color.parseColor("#c338ff"));
        } else {
            ((TextView) stickerCategoryViewHolder.binding.categoryName).setTextColor(Color.parseColor("#fa26ba"));
            ((MaterialCardView) stickerCategoryViewHolder.binding.itemContainer).setCardBackgroundColor(Color.parseColor("#DCDCDC"));
        }


        String categoryName = items.get(position).getName();
        ((TextView) stickerCategoryViewHolder.binding.categoryName).setText(categoryName);

        // Rebuilt on each bind so the listener carries the position this holder now shows.
        StickerClickListener frameClickListener = new StickerClickListener(this, position, 2);
        stickerCategoryViewHolder.itemView.setOnClickListener(frameClickListener);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class StickerCategoryViewHolder extends RecyclerView.ViewHolder {
        public final CategoryItemBinding binding;

        public StickerCategoryViewHolder(View view) {
            super(view);

            // category_name is looked up first and then item_container. viewId always names the
            // lookup that failed when the exception below is thrown.
            int viewId = R.id.category_name;
            TextView textView = (TextView) Logger2.findChildViewById(view, viewId);
            if (textView != null) {

                viewId = R.id.item_container;
                MaterialCardView cardView = (MaterialCardView) Logger2.findChildViewById(view, viewId);
                if (cardView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                    this.binding = new CategoryItemBinding(cardView, textView, null, root);
                    return;
                }
            }

            // Reached only when one of the two lookups returned null.
            String missingName = view.getResources().getResourceName(viewId);
            String message = "Missing required view with ID: ".concat(missingName);
            throw new NullPointerException(message);
        }


    }

}
