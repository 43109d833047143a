/*
 * RecyclerView adapter over a list of VideoCollectionData. Each row shows the item's thumbnail,
 * loaded through Glide, and its name. The thumbnail is center-cropped into a square whose side is
 * half the screen width. Tapping a row runs an AdapterClickListener built with the adapter, the
 * row position and the code 3.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AdapterClickListener;
import app.adapters.ForwardingStringCallback;

import app.callbacks.StatusPreviewBinding;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.utils.Utils;


import java.util.List;

import logging.Logger2;

import runtime.Preconditions;
import androidx.viewbinding.ViewBindings;


public final class StatusPreviewAdapter extends RecyclerView.Adapter<StatusPreviewAdapter.StatusPreviewViewHolder> {


    public final Context context;
    public final StatusSelectionListener listener;
    /**
     * The caller's list is kept as passed, not copied, so its changes appear once the adapter is
     * notified.
     */
    public final List<VideoCollectionData> items;

    /**
     * The ForwardingStringCallback is stored in a StatusSelectionListener field, so that type must
     * implement StatusSelectionListener.
     */
    public StatusPreviewAdapter(Context context, List<VideoCollectionData> items, ForwardingStringCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public StatusPreviewViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.status_preview_view, parent, false);
        Preconditions.checkNotNullExpressionValue(view, "view");
        return new StatusPreviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatusPreviewViewHolder viewHolder, int position) {

        RequestBuilder load = Glide.with(context).load(items.get(position).getFull_thumb_url());
        // centerCrop fills the whole target and crops any overflow, so every thumbnail comes out
        // square.
        RequestBuilder transformed = (RequestBuilder) load.centerCrop();

        // Half the screen width in pixels. For example, a width of 1080 gives a 540 by 540 target.
        int size = Utils.getScreenWidth() / 2;
        RequestBuilder sized;
        sized = (RequestBuilder) transformed.override(size, size);
        sized.into((ImageView) viewHolder.binding.image);

        // A new listener is created on each bind, so it always carries the current position.
        AdapterClickListener adapterClickListener = new AdapterClickListener(this, position, 3);
        viewHolder.itemView.setOnClickListener(adapterClickListener);

        ((TextView) viewHolder.binding.name).setText(items.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class StatusPreviewViewHolder extends RecyclerView.ViewHolder {
        public final StatusPreviewBinding binding;

        public StatusPreviewViewHolder(View view) {
            super(view);
            // Looks up the image child and then the name child. viewId holds the id being checked,
            // so the exception names the first one missing.
            int viewId = R.id.image;
            ImageView imageView = (ImageView) Logger2.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.name;
                TextView textView = (TextView) Logger2.findChildViewById(view, viewId);
                if (textView != null) {
                    // The layout root is cast to MaterialCardView. A different root type throws
                    // ClassCastException.
                    this.binding = new StatusPreviewBinding((MaterialCardView) view, imageView, textView);
                    return;
                }
            }
            String missingName = view.getResources().getResourceName(viewId);
            String message = "Missing required view with ID: ".concat(missingName);
            throw new NullPointerException(message);
        }


    }

    /**
     * Receives a String value.
     */
    public interface StatusSelectionListener {
        void onSelected(String value);
    }

}
