/*
 * Shows a list of VideoCollectionData items as cards, each with an image that Glide loads from the
 * item's title URL and a name label. The card at selectedPosition gets a thick stroke in the
 * toolbar color, and every other card gets a thin stroke in another color. Taps on a card's image
 * go to a CategoryClickListener, which is built with this adapter and the row index. items starts
 * empty and is filled from outside, so whoever changes it or selectedPosition has to notify the
 * adapter before rows rebind.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import greetings.adapters.CategoryClickListener;

public final class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.CollectionViewHolder> {

    public final OnCollectionClickListener listener;
    public final ArrayList<VideoCollectionData> items;

    /**
     * Defaults to 0, so the first card is highlighted until something changes this value.
     */
    public int selectedPosition;

    public interface OnCollectionClickListener {
        void onCollectionSelected(String str);
    }

    public CollectionAdapter(OnCollectionClickListener onCollectionClickListener) {
        this.listener = onCollectionClickListener;
        this.items = new ArrayList<>();
    }

    @Override
    public final CollectionViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.collection_item_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new CollectionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(CollectionViewHolder collectionViewHolder, int position) {
        // Both branches set the stroke width and color because view holders are recycled. Without
        // this, a holder that once showed the selected card would keep its thick stroke.
        int selected = this.selectedPosition;
        if (selected == position) {
            collectionViewHolder.cardView.setStrokeWidth(8);
            collectionViewHolder.cardView.setStrokeColor(collectionViewHolder.imageView.getContext().getColor(R.color.toolbarColor));
        } else {
            collectionViewHolder.cardView.setStrokeWidth(2);
            MaterialCardView materialCardView = collectionViewHolder.cardView;
            Context context = collectionViewHolder.imageView.getContext();
            materialCardView.setStrokeColor(context.getColor(R.color.end_color1));
        }
        com.bumptech.glide.RequestManager requests = Glide.with(collectionViewHolder.imageView);
        ArrayList<VideoCollectionData> arrayList = this.items;
        // position indexes items directly, so items must not shrink without notifying the adapter,
        // or the index can run past the end.
        requests.load(arrayList.get(position).getTitle_url()).centerInside().into(collectionViewHolder.imageView);
        String name = arrayList.get(position).getName();
        collectionViewHolder.nameView.setText(name);
        // A new listener is made on every bind so it carries the row's current position.
        collectionViewHolder.imageView.setOnClickListener(new CategoryClickListener(this, position, 1));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final class CollectionViewHolder extends RecyclerView.ViewHolder {

        public final MaterialCardView cardView;
        public final ImageView imageView;
        public final TextView nameView;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            // Each lookup is null-checked before the cast, so a layout without one of these ids
            // fails here with a message naming that id.
            View containerView = itemView.findViewById(R.id.item_container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.item_container)");
            this.cardView = (MaterialCardView) containerView;
            View collectionView = itemView.findViewById(R.id.collection_item);
            Intrinsics.checkNotNullExpressionValue(collectionView, "itemView.findViewById(R.id.collection_item)");
            this.imageView = (ImageView) collectionView;
            View categoryView = itemView.findViewById(R.id.category_name);
            Intrinsics.checkNotNullExpressionValue(categoryView, "itemView.findViewById(R.id.category_name)");
            this.nameView = (TextView) categoryView;
        }
    }
}
