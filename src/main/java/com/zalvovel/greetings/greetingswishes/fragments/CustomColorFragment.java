/*
 * Builds the text-styling panel of CreateOwnActivity: a colour bar and two seek bars whose
 * listeners restyle the activity's quote text view. The panel reaches that activity through
 * colorSettings and bounds both seek bars by maxProgress. The two-argument constructor sets both
 * values, and onAttach sets them again from the arguments bundle and the attaching context; a
 * panel made by the no-argument constructor depends on this. onCreateView fills binding, which
 * onViewCreated and TextSizeChangeListener read, so the view must exist before any listener fires.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseFragment;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.library.ColorSeekBar;
import app.imagecustom.CreateOwnActivityWrapper;
import binding.VideoProgressDialogBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomColorFragment extends BaseFragment {
    /**
     * Null until onCreateView succeeds; onViewCreated and TextSizeChangeListener read it without a
     * check.
     */
    public VideoProgressDialogBinding binding;
    /**
     * Supplies the CreateOwnActivity whose quote text view all three listeners change.
     */
    public CreateOwnActivityWrapper colorSettings;
    /**
     * Upper bound that onViewCreated gives both seek bars.
     */
    public int maxProgress;

    /**
     * maxProgress becomes the maximum of both seek bars, and is kept in the arguments for a restored
     * panel. colorSettings is read from the activity's stickerPanel at construction.
     */
    public CustomColorFragment(CreateOwnActivity createOwnActivity, int maxProgress) {
        this.maxProgress = maxProgress;
        // This wrapper lasts only until onAttach, which replaces it with one built around the
        // attaching activity.
        this.colorSettings = createOwnActivity.stickerPanel;
        Bundle arguments = new Bundle();
        // Stored under the same key that onAttach reads, so the bound survives recreation of the
        // panel.
        arguments.putInt("maxProgress", maxProgress);
        setArguments(arguments);
    }

    /**
     * The framework's constructor for a panel restored with its activity: both values are taken
     * again when it attaches.
     */
    public CustomColorFragment() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The framework hands a recreated panel its arguments bundle again, so this yields the
        // value given at construction; getInt returns 0 when the key is absent.
        this.maxProgress = requireArguments().getInt("maxProgress");
        // The cast means the panel can only be attached to a CreateOwnActivity; any other host
        // raises a ClassCastException.
        this.colorSettings = new CreateOwnActivityWrapper((CreateOwnActivity) context);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false leaves the view unattached, so the fragment manager can add it to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.quotes_custom_color, viewGroup, false);
        // missingId always names the view being looked up, so the exception below reports the
        // first one that was absent; for example, a layout without color_seek_bar stops the chain
        // with missingId set to R.id.color_seek_bar.
        int missingId = R.id.color_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.color_layout);
        if (constraintLayout != null) {
            missingId = R.id.color_seek_bar;
            ColorSeekBar colorSeekBar = (ColorSeekBar) ViewBindings.findChildViewById(inflate, R.id.color_seek_bar);
            if (colorSeekBar != null) {
                missingId = R.id.layout1;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.layout1);
                if (constraintLayout2 != null) {
                    missingId = R.id.shadow_controller;
                    SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.shadow_controller);
                    if (seekBar != null) {
                        missingId = R.id.size_controller;
                        SeekBar seekBar2 = (SeekBar) ViewBindings.findChildViewById(inflate, R.id.size_controller);
                        if (seekBar2 != null) {
                            missingId = R.id.title1;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.title1);
                            if (textView != null) {
                                missingId = R.id.title2;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.title2);
                                if (textView2 != null) {
                                    // All seven children were found, so the binding is built from
                                    // them in lookup order and the root view is returned.
                                    this.binding = new VideoProgressDialogBinding((ConstraintLayout) inflate, constraintLayout, colorSeekBar, constraintLayout2, seekBar, seekBar2, textView, textView2);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into the full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // After the base setup, each seek bar receives maxProgress as its maximum before its
        // listener is attached, so adjusting the range here calls no listener; the colour bar then
        // gets ColorChangeListener.
        super.onViewCreated(view, bundle);
        ((SeekBar) this.binding.tryAgainButton).setMax(this.maxProgress);
        ((SeekBar) this.binding.tryAgainButton).setOnSeekBarChangeListener(new TextSizeChangeListener(this));
        ((SeekBar) this.binding.progressBar).setMax(this.maxProgress);
        ((SeekBar) this.binding.progressBar).setOnSeekBarChangeListener(new ShadowSeekListener(this));
        ((ColorSeekBar) this.binding.animationView).setOnColorChangeListener(new ColorChangeListener(this));
    }
}
