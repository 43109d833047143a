/*
 * Shows a three-column grid of quote backgrounds for CreateOwnActivity. onCreateView inflates the
 * layout and stores binding. onViewCreated gives the list its grid layout manager, takes the
 * activity-scoped StatusMediaViewModel, and subscribes a BackgroundsLoadedCallback to its
 * frameLive data through a FunctionObserver, replacing any observers left on the current view
 * owner. It then starts a request through the view model's repository with a WishesTypeECallback.
 * The callback later fills the grid with an adapter, so binding and the layout manager must be in
 * place before any result arrives.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import app.livedata.CollectionLiveData;
import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.WishesTypeECallback;
import runtime.Preconditions;
import androidx.viewbinding.ViewBindings;
import bindings.QuotesBgSelectorBinding;
import viewmodels.StatusMediaViewModel;

public final class QuotesBackgroundFragment extends BaseFragment {
    /**
     * Passed to each CreateOwnAdapter that BackgroundsLoadedCallback builds.
     */
    public final CreateOwnActivity activity;
    /**
     * Null until onCreateView succeeds; onViewCreated and BackgroundsLoadedCallback read it.
     */
    public QuotesBgSelectorBinding binding;
    /**
     * Set in onViewCreated; every later use there checks it before reading its fields.
     */
    public StatusMediaViewModel homeViewModel;

    /**
     * The framework's constructor for a panel restored with its activity.
     */
    public QuotesBackgroundFragment() {
        // A panel recreated by the framework therefore hands a null activity to its adapters.
        this.activity = null;
    }

    public QuotesBackgroundFragment(CreateOwnActivity createOwnActivity) {
        Preconditions.checkNotNullParameter(createOwnActivity, "activity");
        this.activity = createOwnActivity;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Preconditions.checkNotNullParameter(layoutInflater, "inflater");
        // With a null parent, the root's XML layout parameters are not resolved against a
        // container.
        View inflate = layoutInflater.inflate(R.layout.quotes_bg_selector, (ViewGroup) null, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.list_bg);
        if (recyclerView != null) {
            this.binding = new QuotesBgSelectorBinding((ConstraintLayout) inflate, recyclerView);
            // The root of the binding is the same view that was just inflated.
            return (ConstraintLayout) this.binding.root;
        }
        // Reached when the layout has no list_bg child; the message carries that view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.list_bg)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Preconditions.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity requireActivity = requireActivity();
        Preconditions.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // Scoped to the activity, so this fragment gets the same StatusMediaViewModel instance as
        // any other fragment of that activity, and frameLive outlives this view.
        this.homeViewModel = (StatusMediaViewModel) new ViewModelProvider(requireActivity).get(StatusMediaViewModel.class);
        requireContext();
        // Three columns: for example, 10 backgrounds fill four rows, the last holding one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        QuotesBgSelectorBinding quotesBgSelectorBinding = this.binding;
        if (quotesBgSelectorBinding == null) {
            Preconditions.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) quotesBgSelectorBinding.list).setLayoutManager(gridLayoutManager);
        StatusMediaViewModel statusMediaViewModel = this.homeViewModel;
        if (statusMediaViewModel == null) {
            Preconditions.throwUninitializedPropertyAccessException("homeViewModel");
            throw null;
        }
        CollectionLiveData collectionLiveData = statusMediaViewModel.frameLive;
        // keepObservers turns false only when frameLive exists and has observers. Only then are
        // observers bound to the current view lifecycle owner removed.
        boolean keepObservers = true;
        if (collectionLiveData != null && collectionLiveData.hasObservers()) {
            keepObservers = false;
        }
        // drop observers left from an earlier view before observing again
        if (!keepObservers) {
            StatusMediaViewModel statusMediaViewModel2 = this.homeViewModel;
            if (statusMediaViewModel2 == null) {
                Preconditions.throwUninitializedPropertyAccessException("homeViewModel");
                throw null;
            }
            CollectionLiveData collectionLiveData2 = statusMediaViewModel2.frameLive;
            if (collectionLiveData2 != null) {
                collectionLiveData2.removeObservers(getViewLifecycleOwner());
            }
        }
        StatusMediaViewModel statusMediaViewModel3 = this.homeViewModel;
        if (statusMediaViewModel3 == null) {
            Preconditions.throwUninitializedPropertyAccessException("homeViewModel");
            throw null;
        }
        CollectionLiveData collectionLiveData3 = statusMediaViewModel3.frameLive;
        if (collectionLiveData3 != null) {
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            BackgroundsLoadedCallback backgroundsLoadedCallback = new BackgroundsLoadedCallback(this);
            // Tied to the view lifecycle, the observer receives values only while the view is at
            // least started and is removed when the view is destroyed; a value already held by
            // frameLive is delivered to it once it becomes active.
            collectionLiveData3.observe(viewLifecycleOwner, new FunctionObserver(backgroundsLoadedCallback));
        }
        StatusMediaViewModel statusMediaViewModel4 = this.homeViewModel;
        if (statusMediaViewModel4 == null) {
            Preconditions.throwUninitializedPropertyAccessException("homeViewModel");
            throw null;
        }
        DataRepository dataRepository = statusMediaViewModel4.mediaRepo;
        // The request starts after the observer is attached and is sent again each time the view
        // is created, including after a configuration change.
        dataRepository.api.fetchWishesByType("api/data.php", "images_data_item", "quotes_bg").enqueue(new WishesTypeECallback(dataRepository));
    }
}
