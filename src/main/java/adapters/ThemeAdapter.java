/*
 * Lists AppModel themes as rounded cards, each with a title and a Glide-loaded image, and enlarges
 * and recolors the card at selectedPosition. selectByName moves the selection to the item whose
 * title matches, falling back to the first item, and notifies only the old and new rows. Taps on a
 * row go through a StickerClickListener built with this adapter and the row index. Card sizes are
 * computed from the display density of the stored context.
 */
package adapters;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;

import java.util.List;

import binding.CategoryItemBinding;
import models.AppModel;
import app.adapters.StickerClickListener;

public final class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    public final Context context;
    public final List<? extends AppModel> items;
    public final ThemeSelectListener listener;
    /**
     * Starts at -1, so no card is highlighted until a selection is made.
     */
    public int selectedPosition;

    public interface ThemeSelectListener {
        void onThemeSelected(AppModel appModel);
    }

    public ThemeAdapter(List list, ThemeSelectListener greetingsFragment, Context context) {
        Intrinsics.checkNotNullParameter(greetingsFragment, "listener");
        this.items = list;
        this.listener = greetingsFragment;
        this.context = context;
        this.selectedPosition = -1;
    }

    @Override
    public final ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new ThemeViewHolder(inflate);
    }

    /**
     * Returns the index of the first item whose title equals name. If nothing matches, it selects
     * index 0 and returns 0.
     */
    public final int selectByName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // With an empty list, last is -1 and the search loop is skipped.
        int last = this.items.size() - 1;
        if (last >= 0) {
            int index = 0;
            while (true) {
                if (Intrinsics.areEqual(this.items.get(index).getTitle(), name)) {
                    int previous = this.selectedPosition;
                    this.selectedPosition = index;
                    // Both the old and the new rows are notified, so the old row loses its
                    // highlight and the new one gains it.
                    notifyItemChanged(previous);
                    notifyItemChanged(this.selectedPosition);
                    return index;
                }
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        // Fallback when nothing matches. For items titled A and B with name C, the selection
        // becomes 0 and the method returns 0. This also happens when the list is empty.
        int previous = this.selectedPosition;
        this.selectedPosition = 0;
        notifyItemChanged(previous);
        int selected = this.selectedPosition;
        notifyItemChanged(selected);
        return 0;
    }

    @Override
    public final void onBindViewHolder(ThemeViewHolder viewHolder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) viewHolder;
        final CategoryItemBinding categoryItemBinding = themeViewHolder.binding;
        int selected = this.selectedPosition;
        Context context = this.context;
        if (selected == position) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 29 dp is converted to pixels for the
            // corner radius.
            categoryItemBinding.itemContainer.setRadius(TypedValue.applyDimension(1, 29.0f, context.getResources().getDisplayMetrics()));
            categoryItemBinding.itemContainer.setStrokeWidth(10);
            categoryItemBinding.categoryName.setTextColor(Color.parseColor("#c338ff"));
            categoryItemBinding.itemContainer.setStrokeColor(Color.parseColor("#c338ff"));
            float size = 58;
            // Converts dp to pixels with rounding. For example, 58 dp at density 2.75 gives 159.5
            // + 0.5, which truncates to 160 px.
            categoryItemBinding.itemContainer.getLayoutParams().width = (int) ((context.getResources().getDisplayMetrics().density * size) + 0.5f);
            categoryItemBinding.itemContainer.getLayoutParams().height = (int) ((size * context.getResources().getDisplayMetrics().density) + 0.5f);
        } else {
            // The unselected branch resets every property the selected branch sets, so a recycled
            // holder loses the enlarged size and highlight colors.
            categoryItemBinding.itemContainer.setStrokeWidth(6);
            categoryItemBinding.itemContainer.setRadius(TypedValue.applyDimension(1, 25.0f, context.getResources().getDisplayMetrics()));
            categoryItemBinding.itemContainer.setStrokeColor(Color.parseColor("#86768a"));
            categoryItemBinding.categoryName.setTextColor(Color.parseColor("#86768a"));
            float size = 50;
            categoryItemBinding.itemContainer.getLayoutParams().width = (int) ((context.getResources().getDisplayMetrics().density * size) + 0.5f);
            categoryItemBinding.itemContainer.getLayoutParams().height = (int) ((size * context.getResources().getDisplayMetrics().density) + 0.5f);
        }
        String name = this.items.get(position).getTitle();
        TextView textView = categoryItemBinding.categoryName;
        textView.setText(name);
        Glide.with(context).load(this.items.get(position).getImageUrl())
                .placeholder(R.drawable.loading_large).centerInside().into(categoryItemBinding.collectionIcon);
        // The click listener covers the whole row and captures the position bound here.
        themeViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final CategoryItemBinding binding;

        public ThemeViewHolder(View view) {
            super(view);
            this.binding = CategoryItemBinding.bind(view);
        }
    }
}
