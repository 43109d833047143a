/*
 * Sets each colour picked on the panel's ColorSeekBar as the text colour of the quote text view in
 * the activity that the owning CustomColorFragment reaches through colorSettings.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.widget.TextView;

import listeners.ColorChangeCallback;
import runtime.Preconditions;

public final class ColorChangeListener implements ColorChangeCallback {
    public final CustomColorFragment owner;

    public ColorChangeListener(CustomColorFragment customColorFragment) {
        this.owner = customColorFragment;
    }

    @Override // listeners.ColorChangeCallback
    public final void onColorChanged(int color) {
        TextView textView = this.owner.colorSettings.activity.quoteTextView;
        // The quote text view is checked to be non-null before it is styled.
        Preconditions.checkNotNull(textView);
        textView.setTextColor(color);
    }
}
