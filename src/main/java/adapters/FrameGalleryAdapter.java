/*
 * RecyclerView adapter that shows a fixed "more" tile at adapter position 0, followed by one image
 * tile for each frame source string. Frame index i is always shown at adapter position i + 1, so
 * every method here converts between the two. setFrames replaces the whole list and redraws
 * everything, while updateFrame replaces one entry and redraws only its tile. Each image tile
 * loads its string through Glide and gets a click listener built with its frame index. The more
 * tile gets its click listener on its inner moreFrames view rather than on the whole item.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.SecondaryClickListener;

import binding.FrameImageBinding;
import binding.FrameMoreBinding;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.widget.SquareLayout;

import greetings.adapters.CategoryClickListener;


import java.util.ArrayList;
import java.util.List;

import logging.DebugLog;
import logging.Logger2;

import android.view.ViewGroup;
import runtime.Preconditions;
import views.ViewInflater;

public final class FrameGalleryAdapter extends RecyclerView.Adapter<FrameGalleryAdapter.FrameBaseViewHolder> {


    public final Context context;
    public final FrameActionListener listener;

    /**
     * Owned by the adapter and only changed in place, never reassigned. Its size is always one
     * less than getItemCount.
     */
    public final ArrayList<String> frames;


    /**
     * Starts with an empty frame list, so until setFrames is called the adapter shows only the
     * more tile.
     */
    public FrameGalleryAdapter(Context context, FrameActionListener listener) {
        super();
        Preconditions.checkNotNullParameter(context, "context");
        Preconditions.checkNotNullParameter(listener, "listener");
        this.context = context;

        this.listener = listener;
        this.frames = new ArrayList();
    }

    /**
     * Copies the entries into the adapter's own list rather than keeping mFrames, so later changes
     * to the caller's list do not reach the adapter. With three frames the adapter then reports
     * four items.
     */
    public void setFrames(List<String> mFrames) {
        Preconditions.checkNotNullParameter(mFrames, "mFrames");
        ArrayList<String> temp = this.frames;
        temp.clear();
        temp.addAll(mFrames);
        this.notifyDataSetChanged();
    }

    /**
     * index is a frame index, not an adapter position. ArrayList.set throws
     * IndexOutOfBoundsException unless 0 <= index < frames.size().
     */
    public void updateFrame(int index, String item) {
        this.frames.set(index, item);
        // position 0 is the "more" tile, so frames are shifted by one
        this.notifyItemChanged(index + 1);
    }

    @Override
    public void onBindViewHolder(FrameBaseViewHolder holder, int i) {
        FrameBaseViewHolder frameBaseViewHolder = (FrameBaseViewHolder) holder;
        if (frameBaseViewHolder instanceof FrameImageViewHolder) {
            // Converts the adapter position to a frame index. Position 3 gives frame 2, and
            // position 0 gives -1, which fails the bounds check below.
            int index = i - 1;
            ArrayList<String> temp = this.frames;
            // If the index is out of range, the image branch is skipped and the method falls
            // through to the more-tile check.
            if (index < temp.size() && index >= 0) {
                Logger2.log("index :" + index + " , adapter item" + temp.get(index));

                String str = temp.get(index);
                RequestBuilder load = Glide.with(context).load(str);
                // DiskCacheStrategy.ALL keeps both the source data and the resized result in
                // Glide's disk cache.
                RequestBuilder diskCache = (RequestBuilder) load.diskCacheStrategy(DiskCacheStrategy.ALL);
                // centerInside scales the image to fit entirely within a 200 by 200 pixel target
                // without cropping.
                RequestBuilder sized = (RequestBuilder) ((RequestBuilder) diskCache.centerInside()).override(200, 200);
                sized.into((ImageView) ((FrameImageViewHolder) frameBaseViewHolder).binding.image);

                // The listener receives the frame index, not the adapter position.
                CategoryClickListener categoryClickListener = new CategoryClickListener(this, index, 2);
                frameBaseViewHolder.itemView.setOnClickListener(categoryClickListener);
                // Returning here keeps an image holder from reaching the more-tile branch.
                return;
            }
        }

        // The listener goes on the moreFrames child, so taps elsewhere on this tile are not
        // handled here.
        if (frameBaseViewHolder instanceof FrameMoreViewHolder) {
            FrameMoreViewHolder frameMoreViewHolder = (FrameMoreViewHolder) frameBaseViewHolder;
            frameMoreViewHolder.binding.moreFrames.setOnClickListener(new SecondaryClickListener(this, 12));
        }

    }


    @Override
    public int getItemCount() {
        // The extra item is the more tile, so the count is never below 1.
        return this.frames.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The position itself is used as the view type. Only position 0 gets type 0 and the more
        // layout, and each other position has its own type, so an image holder is only reused for
        // that same position.
        return position;
    }


    @Override
    public FrameBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        FrameBaseViewHolder holder = null;
        // Type 0 occurs only at position 0.
        if (viewType == 0) {
            View view = ViewInflater.inflate(parent, R.layout.item_new_view, parent, false);
            Preconditions.checkNotNullExpressionValue(view, "view");

            holder = new FrameMoreViewHolder(view);
        } else {
            View view = ViewInflater.inflate(parent, R.layout.image_list_item_view, parent, false);
            Preconditions.checkNotNullExpressionValue(view, "view");

            holder = new FrameImageViewHolder(view);
        }

        return holder;
    }


    /**
     * Shared parent type, so one adapter can return both kinds of holder.
     */
    public class FrameBaseViewHolder extends RecyclerView.ViewHolder {
        public FrameBaseViewHolder(View view) {
            super(view);
        }
    }

    public final class FrameMoreViewHolder extends FrameBaseViewHolder {
        public final FrameMoreBinding binding;

        public FrameMoreViewHolder(View view) {
            super(view);

            // Each required child is looked up in turn. viewId always holds the id of the most
            // recent lookup, so the error below names the first child that is missing.
            int viewId = R.id.btn_more;
            AppCompatTextView appCompatTextView = (AppCompatTextView) Logger2.findChildViewById(view, viewId);
            if (appCompatTextView != null) {
                viewId = R.id.more_frames;
                SquareLayout squareLayout = (SquareLayout) Logger2.findChildViewById(view, viewId);
                if (squareLayout != null) {
                    // The layout root is cast to ConstraintLayout. A different root type throws
                    // ClassCastException.
                    this.binding = new FrameMoreBinding((ConstraintLayout) view, appCompatTextView, squareLayout);
                    return;
                }
            }

            // Reached only when a lookup returned null. The resource name of that id is put into
            // the exception message.
            String missingName = view.getResources().getResourceName(viewId);
            String message = "Missing required view with ID: ".concat(missingName);
            throw new NullPointerException(message);
        }


    }

    public final class FrameImageViewHolder extends FrameGalleryAdapter.FrameBaseViewHolder {
        public final FrameImageBinding binding;

        public FrameImageViewHolder(View view) {
            super(view);

            // Same lookup pattern as the more holder: image first, then selected_gallery.
            int viewId = R.id.image;
            ImageView imageView = (ImageView) Logger2.findChildViewById(view, viewId);
            if (imageView != null) {
                viewId = R.id.selected_gallery;
                ImageView selectedGallery = (ImageView) Logger2.findChildViewById(view, viewId);
                if (selectedGallery != null) {
                    // Here the layout root must be a SquareLayout.
                    this.binding = new FrameImageBinding((SquareLayout) view, imageView, selectedGallery);
                    return;
                }
            }

            String missingName = view.getResources().getResourceName(viewId);
            String message = "Missing required view with ID: ".concat(missingName);
            throw new NullPointerException(message);
        }


    }

    /**
     * onGallerySelected takes a frame index, matching what the image click listener is given.
     */
    public interface FrameActionListener {
        void onGallerySelected(int index);

        void onMoreClicked();
    }
}
