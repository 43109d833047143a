/*
 * RecyclerView adapter over a mixed list: the string markers "loading" and "native_ad" and
 * MusicTrack objects. These map to view types 0 for the shimmer placeholder, 2 for the ad
 * container and 1 for a track row. selectedPosition and isPreparing together choose each track
 * row's icon and spinner. onPrepared clears isPreparing, starts the MediaPlayer and redraws every
 * row so the selected row switches from its spinner to the pause icon. Track rows get click
 * listeners built with their position and item, and ad rows hand their container view to the
 * LayoutCallback.
 */
package adapters;

import binding.ProgressItemBinding;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AdContainerViewHolder;
import app.adapters.PlainViewHolder;
import app.imagecustom.ClickHandler3;


import com.zalvovel.greetings.R;

import greetings.callbacks.LayoutCallback;


import java.util.ArrayList;

import logging.Logger2;

import music.MusicTrack;

import android.view.ViewGroup;
import views.ViewInflater;
import android.view.LayoutInflater;
import androidx.viewbinding.ViewBindings;
import runtime.Preconditions;

public final class MusicPreviewAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements MediaPlayer.OnPreparedListener {

    /**
     * Receives each ad row's container view every time that row is bound.
     */
    public final LayoutCallback listener;
    /**
     * In this file it is only cleared, in onPrepared. While it is true, the selected row shows a
     * progress bar instead of its icon.
     */
    public boolean isPreparing;
    /**
     * -1 means no row is selected, since no adapter position is negative.
     */
    public int selectedPosition = -1;
    /**
     * Holds String markers and MusicTrack items. Any other type is shown as a placeholder, because
     * getItemViewType returns 0 for it.
     */
    public final ArrayList<Object> itemList = new ArrayList<>();

    public MusicPreviewAdapter(LayoutCallback listener) {
        super();
        Preconditions.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        Preconditions.checkNotNullParameter(mp, "mp");
        // The flag is cleared before the redraw so the selected row binds with its icon visible
        // and the progress bar gone.
        this.isPreparing = false;

        mp.start();
        this.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Preconditions.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Type 1 gives a track row and type 2 an ad row. Any other type, including 0, gives the
        // shimmer placeholder.
        if (viewType != 1) {
            if (viewType != 2) {
                View view = ViewInflater.inflate(parent, R.layout.loading_image_shimmer, parent, false);
                Preconditions.checkNotNullExpressionValue(view, "view");
                holder = new PlainViewHolder(view);
            } else {
                View view = ViewInflater.inflate(parent, R.layout.native_ad_layout, parent, false);
                Preconditions.checkNotNullExpressionValue(view, "view");
                holder = new AdContainerViewHolder(view);
            }
        } else {
            View view = ViewInflater.inflate(parent, R.layout.music_preview_view, parent, false);
            Preconditions.checkNotNullExpressionValue(view, "view");
            holder = new MusicViewHolder(view);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0 for "loading", for any other string and for objects that are neither strings nor
        // tracks. Only "native_ad" gives 2, and only a MusicTrack gives 1.
        int viewType = 0;
        Object obj = this.itemList.get(position);
        if (obj instanceof String) {
            if (Preconditions.areEqual(this.itemList.get(position), "loading")) {
                viewType = 0;
            } else if (Preconditions.areEqual(this.itemList.get(position), "native_ad")) {
                viewType = 2;
            } else {
                viewType = 0;
            }
        } else if (obj instanceof MusicTrack) {
            viewType = 1;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MusicViewHolder) {
            Object item = this.itemList.get(position);
            Preconditions.checkNotNullExpressionValue(item, "itemList[i]");
            // A MusicViewHolder bound to an item that is not a MusicTrack is left as it was.
            if (item instanceof MusicTrack) {
                boolean isPause = false;
                // Only the selected row shows the pause icon. For example, with selectedPosition 2
                // and isPreparing true, row 2 shows its progress bar with the icon invisible but
                // still taking space, and every other row shows the play icon.
                if (this.selectedPosition == position) {
                    isPause = true;
                }

                if (isPause) {
                    ((MusicViewHolder) holder).binding.imageView.setImageResource(R.drawable.ic_media_pause);
                    ((MusicViewHolder) holder).binding.progressBar.setVisibility(this.isPreparing ? View.VISIBLE : View.GONE);
                    ((MusicViewHolder) holder).binding.imageView.setVisibility(this.isPreparing ? View.INVISIBLE : View.VISIBLE);
                } else {
                    ((MusicViewHolder) holder).binding.imageView.setImageResource(com.zalvovel.greetings.R.drawable.play_button_preview);
                    ((MusicViewHolder) holder).binding.progressBar.setVisibility(View.GONE);
                    ((MusicViewHolder) holder).binding.imageView.setVisibility(View.VISIBLE);
                }

                ((MusicViewHolder) holder).binding.subtitleView.setText(((MusicTrack) item).getTitle());

                // The listeners are rebuilt on every bind, so they always carry the row's current
                // position and item.
                ItemClickListener ItemClickListener = new ItemClickListener(this, position, item);
                ((MusicViewHolder) holder).binding.imageView.setOnClickListener(ItemClickListener);
                ClickHandler3 clickHandler3 = new ClickHandler3(8, this, item);
                ((MusicViewHolder) holder).binding.titleView.setOnClickListener(clickHandler3);
            }

        } else if (holder instanceof AdContainerViewHolder) {
            AdContainerViewHolder adContainerViewHolder = (AdContainerViewHolder) holder;
            // A row that is bound again passes its container again, so the callback can see the
            // same view more than once.
            this.listener.addView(adContainerViewHolder.adContainer);
        }
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public final class MusicViewHolder extends RecyclerView.ViewHolder {
        public final ProgressItemBinding binding;

        public MusicViewHolder(View view) {
            super(view);

            // Each required child is looked up in turn. viewId tracks the current lookup, so the
            // exception below names the first missing one.
            int viewId = R.id.fav_icon;
            ImageView favIcon = (ImageView) Logger2.findChildViewById(view, viewId);
            if (favIcon != null) {
                viewId = R.id.play_handler;
                ImageView playHandler = (ImageView) Logger2.findChildViewById(view, viewId);
                if (playHandler != null) {
                    viewId = R.id.playing_icon;
                    TextView playingIcon = (TextView) Logger2.findChildViewById(view, viewId);
                    if (playingIcon != null) {
                        viewId = R.id.progress_bar;
                        ProgressBar progressBar = (ProgressBar) Logger2.findChildViewById(view, viewId);
                        if (progressBar != null) {
                            viewId = R.id.title;
                            TextView title = (TextView) Logger2.findChildViewById(view, viewId);
                            if (title != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // The binding is built only after all five lookups returned
                                // non-null views.
                                this.binding = new ProgressItemBinding(playHandler, playingIcon, progressBar, title);

                                View v = progressBar;
                                v.setTag(true);
                                return;
                            }
                        }
                    }
                }
            }

            // Reached only when a lookup returned null.
            String missingName = view.getResources().getResourceName(viewId);
            String message = "Missing required view with ID: ".concat(missingName);
            throw new NullPointerException(message);
        }
    }
}
