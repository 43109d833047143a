/*
 * Shows a grid of sticker thumbnails from GreetingCard links and, on tap, loads the same link
 * again as a full Bitmap for the listener. The caller fills the items list, whose order sets the
 * grid order.
 */
package com.zalvovel.greetings.photoediting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import java.util.ArrayList;

/**
 * Sticker grid of the sticker panel. A tap loads the sticker's full bitmap and hands it to the
 * listener.
 */
public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public interface StickerListener {
        void onBitmapCaptured(Bitmap bitmap);
    }

    public final Context context;
    public final StickerListener listener;
    /**
     * Read by position when binding and counting; nothing in this class adds to it.
     */
    public final ArrayList<GreetingCard> items = new ArrayList<>();

    public StickerAdapter(Context context, StickerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {
        // Captured per bind so the click listener below loads this position's sticker; rebinding a
        // recycled holder replaces the old listener.
        String link = items.get(position).getLink();
        Glide.with(context).load(link).placeholder(R.drawable.loading_128).into(holder.imgSticker);
        // CustomTarget with no size loads at original size, apart from the thumbnail; each tap
        // starts its own load, and each finished load calls the listener once.
        holder.itemView.setOnClickListener(v -> Glide.with(context).asBitmap().load(link).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                listener.onBitmapCaptured(resource);
            }

            // Empty because this target keeps no reference to the bitmap, so nothing needs
            // releasing.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        }));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgSticker;

        public StickerViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding reuses the view.
            this.imgSticker = itemView.findViewById(R.id.imgSticker);
        }
    }
}
