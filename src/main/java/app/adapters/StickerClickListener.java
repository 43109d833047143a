package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.StickerCollectionAdapter;
import adapters.ThemeAdapter;

/**
 * A tap on a row of a selectable list: the row becomes the selected one, the list's listener is
 * told, and the old and new rows are redrawn. Kind 1 is a theme row, kind 2 a sticker category.
 */
public final class StickerClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final int position;
    public final int kind;

    public StickerClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            ThemeAdapter themes = (ThemeAdapter) adapter;
            int previous = themes.selectedPosition;
            themes.selectedPosition = position;
            themes.listener.onThemeSelected(themes.items.get(position));
            themes.notifyItemChanged(previous);
            themes.notifyItemChanged(position);
        } else {
            StickerCollectionAdapter stickers = (StickerCollectionAdapter) adapter;
            int previous = stickers.selectedPosition;
            stickers.selectedPosition = position;
            stickers.listener.onVideoCollectionSelected(stickers.items.get(position));
            stickers.notifyItemChanged(previous);
            stickers.notifyItemChanged(position);
        }
    }
}
