/*
 * Turns the shadow bar's progress into equal padding on all four sides of the create-own title
 * view, then redraws that view.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.imagecustom.CreateOwnActivityHolder;
import logging.Logger2;

public final class MarginSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomBgFragment fragment;

    public MarginSeekBarListener(CustomBgFragment customBgFragment) {
        this.fragment = customBgFragment;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        CreateOwnActivityHolder createOwnActivityHolder = this.fragment.presenter;
        // Logs every value, including each step of a drag.
        Logger2.log(" margin progress : " + progress);
        View marginLayout = (ConstraintLayout) createOwnActivityHolder.activity.getBinding().titleView;
        if (marginLayout != null) {
            // setPadding works in pixels, so progress 40 gives 40 px on each side.
            marginLayout.setPadding(progress, progress, progress, progress);
        }
        // titleView is read again from the binding before it is invalidated.
        View marginLayout2 = (ConstraintLayout) createOwnActivityHolder.activity.getBinding().titleView;
        if (marginLayout2 != null) {
            marginLayout2.invalidate();
        }
    }
}
