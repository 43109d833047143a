/*
 * Lists font names as rows, each row's text drawn in its own typeface loaded from the app's
 * assets. A tap reports that typeface to the listener through FontClickListener.
 */
package app.adapters;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;

import views.ViewInflater;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    /**
     * Each entry is a file name relative to the assets fonts folder; the array length is the row
     * count.
     */
    public final String[] fonts;
    public final FontSelectedListener listener;

    public FontAdapter(final String[] fonts, final FontSelectedListener listener) {
        this.fonts = fonts;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return fonts.length;
    }

    @Override
    public final FontViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.quotes_font_item_view, parent, false);
        return new FontViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(final FontViewHolder holder, final int position) {
        TextView fontText = ((FontViewHolder) holder).fontText;
        AssetManager assets = fontText.getContext().getAssets();
        // For an entry of sample.ttf the asset path becomes fonts/sample.ttf.
        StringBuilder sb = new StringBuilder();
        sb.append("fonts/");
        sb.append(fonts[position]);
        // The typeface is created again on every bind, including when a row is rebound to a
        // position it showed before.
        final Typeface font = Typeface.createFromAsset(assets, sb.toString());
        fontText.setTypeface(font);
        // The listener gets the same typeface object this row is drawn with.
        fontText.setOnClickListener(new FontClickListener(FontAdapter.this, font));
    }

    public interface FontSelectedListener {

        void onFontSelected(Typeface font);
    }

    /**
     * Holds the single text view from quotes_font_item_view that both shows the font and receives
     * taps.
     */
    public final class FontViewHolder extends RecyclerView.ViewHolder {

        public final TextView fontText;

        public FontViewHolder(final View itemView) {
            super(itemView);
            this.fontText = itemView.findViewById(R.id.text);
        }
    }
}
