/*
 * The constructor builds the whole font list once: four system typefaces first, then one entry per
 * file listed under the assets folder "fonts", each loaded with Typeface.createFromAsset. Rows are
 * bound from that list by position, so list order is display order. A tap reads the row's current
 * adapter position and passes that FontItem to onFontSelectedListener.
 */
package com.zalvovel.greetings.photoediting;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import java.util.ArrayList;

import fonts.FontItem;

/**
 * Font list of the text dialog: the system families and the fonts under assets/fonts. Each row
 * shows its name in its own typeface; a tap reports the font.
 */
public final class Charsets extends RecyclerView.Adapter<Charsets.FontViewHolder> {

    public interface OnFontSelectedListener {
        void onFontSelected(FontItem fontItem);
    }

    public final Context context;
    /**
     * Positions 0 to 3 hold the system typefaces; asset fonts follow in the order
     * AssetManager.list returns them.
     */
    public final ArrayList<FontItem> fonts = new ArrayList<>();
    /**
     * While null, taps on rows are ignored.
     */
    public OnFontSelectedListener onFontSelectedListener;

    public Charsets(Context context) {
        this.context = context;
        fonts.add(new FontItem("Default", Typeface.DEFAULT));
        fonts.add(new FontItem("Serif", Typeface.SERIF));
        fonts.add(new FontItem("Sans", Typeface.SANS_SERIF));
        fonts.add(new FontItem("Mono", Typeface.MONOSPACE));
        // One try covers the whole loop, so an exception on any file stops further asset fonts
        // from being added while keeping those already added and the four system entries.
        try {
            String[] names = context.getAssets().list("fonts");
            if (names != null) {
                for (String name : names) {
                    // The raw asset file name, extension included, becomes the row label; e.g. a
                    // file "a.ttf" is shown as "a.ttf" and loaded from "fonts/a.ttf".
                    fonts.add(new FontItem(name, Typeface.createFromAsset(context.getAssets(), "fonts/" + name)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.font_picker_item_list, parent, false);
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        FontItem item = fonts.get(position);
        holder.fontName.setText(item.name);
        holder.fontName.setTypeface(item.typeface);
        // The position is read when the click happens instead of using the bound position, so the
        // report follows the holder's current place in the adapter.
        holder.itemView.setOnClickListener(v -> {
            if (onFontSelectedListener != null) {
                onFontSelectedListener.onFontSelected(fonts.get(holder.getBindingAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public static final class FontViewHolder extends RecyclerView.ViewHolder {
        public final TextView fontName;

        public FontViewHolder(View itemView) {
            super(itemView);
            this.fontName = itemView.findViewById(R.id.font_name);
        }
    }
}
