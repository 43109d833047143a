/*
 * Background panel of the create-own screen. It inflates its layout, checks that every required
 * child exists and builds the binding. It then wires three controls: the color bar, the size bar
 * (0 to 25) to BlurSeekBarListener, and the shadow bar (0 to 100) to MarginSeekBarListener. Both
 * seek bar listeners reach the activity through this fragment's presenter, so presenter must be
 * set before any bar moves.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Context;
import android.os.Bundle;
import logging.Logger2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.callback.DispatchListener;
import binding.CustomBgFragmentBinding;
import app.imagecustom.CreateOwnActivityHolder;
import base.BaseFragment;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.library.ColorSeekBar;

public final class CustomBgFragment extends BaseFragment {
    /**
     * Null when the framework recreates the fragment through the no-argument constructor.
     */
    public final CreateOwnActivity activity;
    public CustomBgFragmentBinding binding;
    /**
     * Set from the activity's backgroundPanel when built in code, then always replaced in onAttach
     * by a holder wrapping the attached activity.
     */
    public CreateOwnActivityHolder presenter;
    /**
     * Drives padding through MarginSeekBarListener, not a shadow.
     */
    public SeekBar shadowSeekBar;
    /**
     * Drives the blur radius through BlurSeekBarListener.
     */
    public SeekBar sizeSeekBar;

    public CustomBgFragment(CreateOwnActivity createOwnActivity) {
        this.activity = createOwnActivity;
        this.presenter = createOwnActivity.backgroundPanel;
    }

    /**
     * The framework's constructor for a panel restored with its activity: the presenter is taken
     * again when it attaches.
     */
    public CustomBgFragment() {
        this.activity = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a CreateOwnActivity; any other context fails this cast with
        // ClassCastException.
        this.presenter = new CreateOwnActivityHolder((CreateOwnActivity) context);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is not attached here; the container adds it after onCreateView returns.
        View inflate = layoutInflater.inflate(R.layout.custom_bg_fragment, viewGroup, false);
        // missingId always names the view being checked next, so the exception reports the first
        // missing one. If color_seek_bar is absent, the message names color_seek_bar.
        int missingId = R.id.blur;
        TextView blurText = (TextView) Logger2.findChildViewById(inflate, R.id.blur);
        if (blurText != null) {
            missingId = R.id.color_layout;
            ConstraintLayout colorLayout = (ConstraintLayout) Logger2.findChildViewById(inflate, R.id.color_layout);
            if (colorLayout != null) {
                missingId = R.id.color_seek_bar;
                ColorSeekBar colorSeekBar = (ColorSeekBar) Logger2.findChildViewById(inflate, R.id.color_seek_bar);
                if (colorSeekBar != null) {
                    missingId = R.id.layout1;
                    ConstraintLayout layout1 = (ConstraintLayout) Logger2.findChildViewById(inflate, R.id.layout1);
                    if (layout1 != null) {
                        missingId = R.id.layout2;
                        ConstraintLayout layout2 = (ConstraintLayout) Logger2.findChildViewById(inflate, R.id.layout2);
                        if (layout2 != null) {
                            missingId = R.id.shadow_controller;
                            SeekBar shadowController = (SeekBar) Logger2.findChildViewById(inflate, R.id.shadow_controller);
                            if (shadowController != null) {
                                missingId = R.id.size_controller;
                                SeekBar sizeController = (SeekBar) Logger2.findChildViewById(inflate, R.id.size_controller);
                                if (sizeController != null) {
                                    missingId = R.id.title2;
                                    TextView title2 = (TextView) Logger2.findChildViewById(inflate, R.id.title2);
                                    if (title2 != null) {
                                        // The layout root itself must be a ConstraintLayout for
                                        // this cast to succeed.
                                        this.binding = new CustomBgFragmentBinding((ConstraintLayout) inflate, blurText, colorLayout, colorSeekBar, layout1, layout2, shadowController, sizeController, title2);
                                        return inflate;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // These look up the same views the binding holds, from the view passed in.
        this.sizeSeekBar = (SeekBar) view.findViewById(R.id.size_controller);
        this.shadowSeekBar = (SeekBar) view.findViewById(R.id.shadow_controller);
        ((ColorSeekBar) this.binding.settings).setOnColorChangeListener(new DispatchListener(this, 8));
        // 25 is the largest radius BlurSeekBarListener blurs with.
        this.sizeSeekBar.setMax(25);
        this.sizeSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        // Progress up to 100 becomes padding in pixels on each side of the title view.
        this.shadowSeekBar.setMax(100);
        this.shadowSeekBar.setOnSeekBarChangeListener(new MarginSeekBarListener(this));
    }
}
