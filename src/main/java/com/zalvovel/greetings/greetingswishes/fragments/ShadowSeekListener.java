/*
 * Turns the shadow seek bar's progress into a light gray drop shadow on the activity's quote text
 * view. The shadow radius equals the progress, and both offsets scale with the current text size.
 * Touch start and stop are ignored.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import runtime.Preconditions;

public final class ShadowSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomColorFragment owner;

    public ShadowSeekListener(CustomColorFragment customColorFragment) {
        this.owner = customColorFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivity createOwnActivity = this.owner.colorSettings.activity;
        View view = createOwnActivity.quoteTextView;
        Preconditions.checkNotNull(view);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, set again on every progress change before the
        // shadow is applied.
        view.setLayerType(1, null);
        TextView textView = createOwnActivity.quoteTextView;
        Preconditions.checkNotNull(textView);
        float radius = progress;
        TextView textView2 = createOwnActivity.quoteTextView;
        Preconditions.checkNotNull(textView2);
        // Both offsets come to textSize * progress / 100: for example, progress 10 on 40-pixel
        // text gives radius 10 and dx = dy = 40 * 10 / 100 = 4 pixels.
        float textSize = textView2.getTextSize() * radius;
        float percent = 100;
        TextView textView3 = createOwnActivity.quoteTextView;
        Preconditions.checkNotNull(textView3);
        // The colour comes from R.color.light_gray, resolved through the text view's context.
        textView.setShadowLayer(radius, textSize / percent, (radius * textView3.getTextSize()) / percent, ContextCompat.getColor(textView.getContext(), R.color.light_gray));
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
