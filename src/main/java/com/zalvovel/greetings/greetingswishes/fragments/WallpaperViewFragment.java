/*
 * Shows one wallpaper image and lets the user apply it. onCreateView only inflates the layout.
 * onViewCreated checks the required children and builds a TextIconBinding from the apply text and
 * the image view. It then reads the image link from the link argument, sets click handlers on back
 * and apply, and starts a Glide load whose result goes to WallpaperImageTarget. The
 * WallpaperManager instance is handed to the apply click handler.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalvovel.greetings.R;

import base.BaseFragment;
import binding.TextIconBinding;
import app.clicks.MultiClickListener;
import app.imagecustom.ClickHandler3;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import views.ViewLookup;

/**
 * Wall paper view fragment for background set operation
 */

public final class WallpaperViewFragment extends BaseFragment {

    /**
     * Holds the apply text as titleView, plus the image view; it is null until onViewCreated
     * builds it.
     */
    public TextIconBinding binding;
    /**
     * Link from the navigation arguments; it stays null when the argument is missing, and Glide is
     * then given null.
     */
    public String imageLink;
    public Bitmap previewBitmap;

    public static final int DEFAULT_VIEW = 0;

    @Override
    public final void onViewCreated(View view, Bundle arguments) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, arguments);
        // missingId follows each lookup so the exception names the last id checked.
        int missingId = R.id.apply;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, missingId);
        if (textView != null) {
            missingId = R.id.back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, missingId);
            if (imageView != null) {
                missingId = R.id.image;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, missingId);
                if (imageView2 != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    missingId = R.id.rl_banner_holder;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
                    if (linearLayout != null) {
                        binding = new TextIconBinding(textView, imageView2);
                        // The link is read only when arguments exist and contain the link key.
                        if (getArguments() != null) {
                            boolean hasLink = false;
                            Bundle arguments2 = getArguments();
                            if (arguments2 != null) {
                                hasLink = arguments2.containsKey("link");
                            }
                            if (hasLink) {
                                Bundle arguments3 = getArguments();
                                this.imageLink = arguments3 != null ? arguments3.getString("link") : null;
                            }
                        }
                        view.findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 10));
                        // The WallpaperManager for this context is taken once and given to the
                        // apply handler.
                        final WallpaperManager instance = WallpaperManager.getInstance(requireContext());
                        TextIconBinding textIconBinding = this.binding;
                        if (textIconBinding != null) {
                            ClickHandler3 applyClick = new ClickHandler3(6, this, instance);
                            ((TextView) textIconBinding.titleView).setOnClickListener(applyClick);

                            // The load is tied to the context from requireContext; its drawable
                            // goes to WallpaperImageTarget rather than straight into an ImageView.
                            RequestBuilder<Drawable> request = Glide.with(requireContext())
                                    .load(this.imageLink);

                            WallpaperImageTarget target = new WallpaperImageTarget(this);

                            request.into(target);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        }
        // Reached only if apply, back, image or rl_banner_holder is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle arguments) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Inflated without attaching to the container; onViewCreated does all the binding.
        View inflate = layoutInflater.inflate(R.layout.fragment_wallpaper_view, viewGroup, false);
        return inflate;
    }
}
