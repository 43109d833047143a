/*
 * Builds a three-tab screen of image, GIF and quote list fragments inside a ViewPager2 paired with
 * a TabLayout. onCreateView inflates the layout and assembles the QuotesBinding, and onViewCreated
 * then reads it through getBinding, so the binding must exist before any later step runs.
 * onViewCreated takes collection names and a category from the fragment arguments, or else from
 * the activity intent, and hands them to the three child fragments. It also wires a tab listener
 * that recolours each tab's custom view as it is selected, reselected or unselected. User swiping
 * between pages is turned off.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zalvovel.greetings.R;

import app.adapters.FragmentListAdapter;
import app.dispatch.GreetingsTabConfigurator;
import base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import layouts.QuotesBinding;
import views.ViewLookup;
import binding.CustomTabBinding;

public final class ContentListFragment extends BaseFragment {
    /**
     * Null until onCreateView succeeds; read it through getBinding, which throws while it is
     * unset.
     */
    public QuotesBinding binding;

    /**
     * Index of the page shown first, also passed to the tab configurator; 0 is the Image page, the
     * first one added.
     */
    public static final int DEFAULT_TAB = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own inflater and no parent, ignoring the inflater and
        // container passed in; the root is cast to ConstraintLayout below.
        View view = getLayoutInflater().inflate(R.layout.fragment_image_collection, null, false);
        // missingId follows the lookup made last, so the exception at the end names whichever
        // required child was absent.
        int missingId = R.id.collection_list;
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.collection_list);
        if (tabLayout != null) {
            missingId = R.id.rl_banner_holder;
            LinearLayout bannerHolder = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rl_banner_holder);
            if (bannerHolder != null) {
                missingId = R.id.view_pager;
                ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (viewPager != null) {
                    binding = new QuotesBinding((ConstraintLayout) view, tabLayout, bannerHolder, viewPager);
                    ConstraintLayout constraintLayout = (ConstraintLayout) getBinding().root;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                    return constraintLayout;
                }
            }
        }
        // Reached only when one of the three child lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter is filled with all three pages before it is set on the pager.
        FragmentListAdapter adapter = new FragmentListAdapter(getActivity());

        // Navigation hands the collections over as fragment arguments; a start by intent puts them in
        // the activity's extras.
        Intent source = getArguments() != null ? new Intent().putExtras(getArguments()) : requireActivity().getIntent();

        String imageCollection;
        // A missing image extra leaves imageCollection null, whereas the GIF and quote pages fall
        // back to trending_gif and trending_quotes.
        if (source.hasExtra("image")) {
            imageCollection = source.getStringExtra("image");
        } else {
            imageCollection = null;
        }
        String gifCollection;
        if (source.hasExtra("gif")) {
            gifCollection = source.getStringExtra("gif");
        } else {
            gifCollection = "trending_gif";
        }
        String quotesCollection;
        if (source.hasExtra("quotes")) {
            quotesCollection = source.getStringExtra("quotes");
        } else {
            quotesCollection = "trending_quotes";
        }

        // A category extra that is absent, or present but null, ends up as the empty string.
        String category = "";
        if (source.hasExtra("category")) {
            category = source.getStringExtra("category");
            if (category == null) category = "";
        }

        // The order of these calls fixes page positions: Image 0, Gif 1, Quotes 2, each added with
        // its title.
        adapter.addFragment(new ImageListFragment(imageCollection, category), "Image");
        adapter.addFragment(new GifListFragment(gifCollection, category), "Gif");
        adapter.addFragment(new QuoteListFragment(quotesCollection, category), "Quotes");

        ((ViewPager2) getBinding().viewPager).setAdapter(adapter);
        ((ViewPager2) getBinding().viewPager).setCurrentItem(DEFAULT_TAB);

        // attach runs after the adapter is set; the configurator receives this fragment, the
        // default tab index and the adapter.
        new TabLayoutMediator((TabLayout) getBinding().tabLayout, (ViewPager2) getBinding().viewPager, new GreetingsTabConfigurator(this, DEFAULT_TAB, adapter))
                .attach();

        ((ViewPager2) getBinding().viewPager).setUserInputEnabled(false);

        ((TabLayout) getBinding().tabLayout).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                // Nothing happens unless tab and its custom view are both non-null; the custom view
                // is what gets bound as a CustomTabBinding.
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        CustomTabBinding tabBinding = CustomTabBinding.bind(view);
                        ((TextView) tabBinding.title).setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

                    }
                }
            }

            // Unlike onTabReselected, this also sets the card background to end_color1 besides
            // making the title white.
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    if (view != null) {
                        CustomTabBinding tabBinding = CustomTabBinding.bind(view);
                        ((TextView) tabBinding.title).setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        ((MaterialCardView) tabBinding.card).setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.end_color1));
                    }
                }
            }

            // Returns a tab to its unselected look: grey title on a titleBg card.
            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    CustomTabBinding tabBinding = CustomTabBinding.bind(view);
                    ((TextView) tabBinding.title).setTextColor(ContextCompat.getColor(requireContext(), R.color.grey));
                    ((MaterialCardView) tabBinding.card).setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.titleBg));
                }
            }
        });
    }

    /**
     * Returns the view binding, failing if it has not been created yet.
     */
    public final QuotesBinding getBinding() {
        QuotesBinding quotesBinding = binding;
        if (quotesBinding != null) return quotesBinding;
        // throwUninitializedPropertyAccessException always throws; the throw null only satisfies
        // the compiler's need for a return.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
