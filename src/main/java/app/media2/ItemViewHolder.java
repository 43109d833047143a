package app.media2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no extra bindings; it keeps only the item view.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    // any view you need for later usage , you can also put a click listener here if you want!
    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
