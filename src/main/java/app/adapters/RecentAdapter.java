/*
 * Shows recent files as images with a share button. Each row gets two listeners that look the file
 * up by position at tap time: the share button passes the whole RecentFile, and the row itself
 * passes only its path.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.zalvovel.greetings.R;

import java.util.ArrayList;
import java.util.List;

import app.entities.RecentFile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public final class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentViewHolder> {

    /**
     * Starts empty and can be replaced; the count and both click lookups read whatever list this
     * field holds at that moment.
     */
    public List<RecentFile> items;
    /**
     * Used both to inflate rows and for Glide requests.
     */
    public final Context context;
    public final RecentActionListener listener;

    public RecentAdapter(final Context context, final RecentActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecentViewHolder onCreateViewHolder(final android.view.ViewGroup parent,
            final int viewType
    ) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.recent_view_layout, parent, false);
        return new RecentViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final RecentViewHolder holder, final int position) {
        // Glide loads the file path, and the good_morning_btn drawable shows until the image has
        // loaded.
        Glide.with(context)
                .load(items.get(position).path)
                .apply(new RequestOptions().centerCrop())
                .placeholder(R.drawable.good_morning_btn).centerInside()
                .into(holder.image);
        // Fresh listeners on each bind keep the captured position in step with the row's current
        // binding.
        RecentShareClickListener shareClick = new RecentShareClickListener(RecentAdapter.this,
                position);
        holder.shareButton.setOnClickListener(shareClick);
        RecentOpenClickListener openClick = new RecentOpenClickListener(RecentAdapter.this,
                position);
        holder.itemView.setOnClickListener(openClick);
    }

    public interface RecentActionListener {

        void onOpenItem(String item);

        void onShareItem(RecentFile item);
    }

    /**
     * Holds the share icon and preview image views from recent_view_layout.
     */
    public final class RecentViewHolder extends RecyclerView.ViewHolder {

        public final ImageView shareButton;
        public final ImageView image;

        public RecentViewHolder(final View itemView) {
            super(itemView);
            this.shareButton = itemView.findViewById(R.id.share);
            this.image = itemView.findViewById(R.id.img);
        }
    }
}
