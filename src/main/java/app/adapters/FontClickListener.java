/*
 * Forwards the typeface captured at bind time to the adapter's listener when a font row is tapped.
 */
package app.adapters;

import android.graphics.Typeface;
import android.view.View;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Typeface typeface;

    public FontClickListener(FontAdapter adapter, Typeface typeface) {
        this.adapter = adapter;
        this.typeface = typeface;
    }

    @Override
    public final void onClick(View it) {
        // The listener is read from the adapter at click time.
        adapter.listener.onFontSelected(typeface);
    }
}
