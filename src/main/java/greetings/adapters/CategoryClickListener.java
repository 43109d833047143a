/*
 * One click handler shared by three adapters, picking its behavior from the type code. Type 0
 * forwards to a ThumbnailAdapter's listener, and type 1 moves the selection in a CollectionAdapter
 * and reports the item's category. Any other value reports the position to a FrameGalleryAdapter's
 * listener.
 */
package greetings.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.CollectionAdapter;
import adapters.FrameGalleryAdapter;

public final class CategoryClickListener implements View.OnClickListener {

    public final int type;
    public final RecyclerView.Adapter adapter;
    public final int position;

    public CategoryClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The adapter is cast to the class its type implies, so pairing a type with a different
        // adapter throws ClassCastException.
        switch (type) {
            case 0: {
                ((ThumbnailAdapter) adapter).listener.onItemClick(view, position);
                break;
            }
            case 1: {
                CollectionAdapter collectionAdapter = (CollectionAdapter) adapter;
                // The old row is notified before selectedPosition is overwritten so it redraws
                // unselected, then the new row redraws selected.
                collectionAdapter.notifyItemChanged(collectionAdapter.selectedPosition);
                collectionAdapter.selectedPosition = position;
                collectionAdapter.notifyItemChanged(position);

                String category = collectionAdapter.items.get(position).getCategory();

                collectionAdapter.listener.onCollectionSelected(category);
                break;
            }
            default: {
                FrameGalleryAdapter frameGalleryAdapter = (FrameGalleryAdapter) adapter;
                frameGalleryAdapter.listener.onGallerySelected(position);
                break;
            }
        }
    }

}
