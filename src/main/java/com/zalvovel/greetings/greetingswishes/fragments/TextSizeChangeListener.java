/*
 * Applies the size seek bar to the quote text view: the text size becomes the progress plus the
 * activity's pageIndex, and the shadow seek bar's maximum is set to the same progress.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.widget.SeekBar;
import android.widget.TextView;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import runtime.Preconditions;

public final class TextSizeChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomColorFragment owner;

    public TextSizeChangeListener(CustomColorFragment customColorFragment) {
        this.owner = customColorFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CustomColorFragment customColorFragment = this.owner;
        CreateOwnActivity createOwnActivity = customColorFragment.colorSettings.activity;
        TextView textView = createOwnActivity.quoteTextView;
        Preconditions.checkNotNull(textView);
        // setTextSize with a single float uses scaled pixels: progress 20 with a pageIndex of 10
        // gives 30sp.
        textView.setTextSize(progress + createOwnActivity.pageIndex);
        ((SeekBar) customColorFragment.binding.progressBar).setMax(progress);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
