/*
 * Shows wallpaper collections in one list and the paged wallpapers of the chosen collection in
 * another. onCreateView builds the binding and the fragment-scoped view model. onViewCreated
 * observes collectionLive and categoryLive, starts the collection request and sets up an endless
 * scroll listener. When collectionLive delivers a non-empty list, the first entry's path goes to
 * onString, which resets paging and loads page 0. loadImages then asks for ten items at a time,
 * and the categoryLive observer appends each page, or replaces the list when the offset is 0.
 * currentOffset and isLoading are shared by loadImages, that observer and the scroll listener to
 * keep pages from being requested twice.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.helpers.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.adapters.CollectionAdapter;
import app.adapters.WallpaperAdapter;
import base.BaseFragment;
import app.callbacks2.GreetingSelectionListener;
import app.callbacks2.StringCallback;
import app.imagecustom.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.media2.EndlessScrollListener;
import app.greetings.callbacks.CollectionCallback;
import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.WishesTypeDCallback;
import app.livedata.CollectionLiveData;
import bindings.WallpaperBinding;
import viewmodels.StatusMediaViewModel;
import views.ViewLookup;

/**
 * WallPaper fragment that has wall paper images collection
 */
public final class WallpaperFragment extends BaseFragment implements StringCallback, GreetingSelectionListener {
    /**
     * Created in onViewCreated; onString throws if it is still null.
     */
    public EndlessScrollListener endlessRecyclerViewScrollListener;
    /**
     * Path of the selected collection; loadImages sends no request while it is null.
     */
    public String categoryPath;

    public StatusMediaViewModel viewModel;

    /**
     * Item offset of the page requested last, always page * 10; a value of 0 makes the next page
     * result replace the list instead of extending it.
     */
    public int currentOffset = 0;
    /**
     * Set when a page is requested and cleared when the page observer receives any result; while
     * true, the scroll listener asks for nothing more.
     */
    public boolean isLoading = false;

    /**
     * Page asked for at the end of onViewCreated.
     */
    public static final int INITIAL_PAGE = 0;
    public WallpaperBinding binding;

    // Pages hold ten items each.
    public final void loadImages(int page) {
        // Page 2 gives offset 20, which is sent with a count of 10 to the range request.
        currentOffset = page * 10;
        isLoading = true;
        String path = categoryPath;
        if (path != null) {
            StatusMediaViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            DataRepository repository = viewModel.mediaRepo;
            // The response is handed to WishesTypeDCallback (categoryLive) with the repository,
            // and this method returns without waiting.
            repository.api.fetchWishesRange("api/data.php", "images_data_item", path, currentOffset, 10)
                    .enqueue(new WishesTypeDCallback(repository));

        }
    }

    /**
     * Selecting a collection restarts paging: the scroll listener's page, item count and loading
     * flag are reset, then page 0 of the new path is requested.
     */
    @Override
    public final void onString(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        categoryPath = path;
        EndlessScrollListener endlessRecyclerViewScrollListener = this.endlessRecyclerViewScrollListener;
        if (endlessRecyclerViewScrollListener != null) {
            endlessRecyclerViewScrollListener.currentPage = 1;
            endlessRecyclerViewScrollListener.previousTotalItemCount = 0;
            endlessRecyclerViewScrollListener.loading = true;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
            throw null;
        }
        loadImages(0);
    }

    /**
     * Opens the viewer through the navigation action, with the item's link as its link argument; a
     * null link fails the check before any navigation.
     */
    @Override
    public final void onGreetingSelected(GreetingCard item) {
        Intrinsics.checkNotNullParameter(item, "item");
        NavController navController = NavHostFragment.findNavController(this);
        String link = item.getLink();
        Intrinsics.checkNotNullExpressionValue(link, "item.link");
        navController.navigate(new WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment(link));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // recreation; it is fetched before the views are checked.
        this.viewModel = new ViewModelProvider(this).get(StatusMediaViewModel.class);
        // missingId follows each lookup, so the final exception names the first required child not
        // found.
        int missingId = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
        if (imageView != null) {
            missingId = R.id.collection_list;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, missingId);
            if (recyclerView != null) {
                missingId = R.id.empty_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, missingId);
                if (constraintLayout != null) {
                    missingId = R.id.list;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, missingId);
                    if (recyclerView2 != null) {
                        ConstraintLayout constraintLayout2 = (ConstraintLayout) inflate;
                        missingId = R.id.text_empty;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                        if (textView != null) {
                            missingId = R.id.title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                            if (textView2 != null) {
                                missingId = R.id.toolbar;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, missingId);
                                if (frameLayout != null) {
                                    binding = new WallpaperBinding(constraintLayout2, imageView, recyclerView, constraintLayout, recyclerView2, constraintLayout2, textView, textView2, frameLayout);
                                    return inflate;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The empty layout stays visible until the collection observer finds data.
        if (((ConstraintLayout) getBinding().emptyLayout).getVisibility() != View.VISIBLE)
            ((ConstraintLayout) getBinding().emptyLayout).setVisibility(View.VISIBLE);

        StatusMediaViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // If hasObservers() returns true, observers owned by this fragment are removed before a new one is
        // added.
        boolean hasCollectionObservers = false;
        LiveData existingCollection = viewModel.collectionLive;
        if (existingCollection != null && existingCollection.hasObservers()) hasCollectionObservers = true;
        if (hasCollectionObservers) {
            StatusMediaViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData existing = viewModel2.collectionLive;
            if (existing != null) existing.removeObservers(this);

        }
        StatusMediaViewModel viewModel3 = this.viewModel;
        if (viewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CollectionLiveData collectionLiveData = viewModel3.collectionLive;
        if (collectionLiveData != null) {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            // Handles each collectionLive value: a successful non-empty list fills the collection
            // row and selects its first entry, and anything else shows the empty message.
            final class CollectionDataHandler extends Lambda implements Function1 {
                CollectionDataHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    Resource it = (Resource) value;
                    WallpaperFragment thisFragment = WallpaperFragment.this;
                    Resource.Status status = it.status;
                    Resource.Status successStatus = Resource.Status.SUCCESS;
                    if (status == successStatus) {
                        Object data = it.data;
                        if (data != null) {
                            List list = (List) data;
                            if (!list.isEmpty()) {
                                if (((ConstraintLayout) thisFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE)
                                    ((ConstraintLayout) thisFragment.getBinding().emptyLayout).setVisibility(View.GONE);

                                Intrinsics.checkNotNullExpressionValue(data, "it.data");
                                List list2 = (List) data;
                                Context requireContext = thisFragment.requireContext();
                                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                                CollectionAdapter collectionAdapter = new CollectionAdapter(list2, thisFragment, requireContext);
                                ((RecyclerView) thisFragment.getBinding().collectionList).setAdapter(collectionAdapter);
                                // The first collection is picked automatically, and onString loads
                                // its first page of wallpapers.
                                if (!list2.isEmpty()) {
                                    CollectionData collectionData = (CollectionData) list2.get(0);
                                    thisFragment.onString(collectionData.getPath());
                                }
                                return Unit.INSTANCE;

                            }
                        }
                    }
                    // Reached on a failed status, on null data or on an empty list.
                    if (((ConstraintLayout) thisFragment.getBinding().emptyLayout).getVisibility() != View.VISIBLE)
                        ((ConstraintLayout) thisFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);

                    ((TextView) thisFragment.getBinding().textEmpty).setText("No data found");
                    ((TextView) thisFragment.getBinding().textEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                    return Unit.INSTANCE;
                }
            }

            CollectionDataHandler collectionDataHandler = new CollectionDataHandler();
            // CallbackObserver forwards each value to the handler; the view lifecycle owner ties
            // this subscription to the current view.
            collectionLiveData.observe(lifecycleOwner, new CallbackObserver(collectionDataHandler));


        }
        StatusMediaViewModel viewModel4 = this.viewModel;
        if (viewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        DataRepository repository = viewModel4.mediaRepo;
        // Queues the wallpaper_collection request without waiting; the reply goes to
        // CollectionCallback along with the repository.
        repository.api.fetchCollections("api/data.php", "collection_data_item", "wallpaper_collection")
                .enqueue(new CollectionCallback(repository));

        // The wallpaper list starts empty; the page observer changes the adapter's wallpapers list
        // in place and notifies the changed ranges.
        ArrayList<GreetingCard> arrayList = new ArrayList<>();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(arrayList, this, requireContext);
        ((RecyclerView) getBinding().list).setAdapter(wallpaperAdapter);
        StatusMediaViewModel viewModel5 = this.viewModel;
        if (viewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        boolean hasCategoryObservers = false;
        LiveData existingCategory = viewModel5.categoryLive;
        if (existingCategory != null && existingCategory.hasObservers()) hasCategoryObservers = true;
        if (hasCategoryObservers) {
            StatusMediaViewModel viewModel6 = this.viewModel;
            if (viewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LiveData existing = viewModel6.categoryLive;
            if (existing != null) existing.removeObservers(getViewLifecycleOwner());

        }
        StatusMediaViewModel viewModel7 = this.viewModel;
        if (viewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CollectionLiveData categoryLive = viewModel7.categoryLive;
        if (categoryLive != null) {
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            // Handles each categoryLive value. isLoading is cleared first, whatever the outcome,
            // so that scrolling can ask for the next page.
            final class WallpaperPageHandler extends Lambda implements Function1 {
                WallpaperPageHandler() {
                    super(1);
                }

                @Override
                public final Object invoke(Object value) {
                    Resource it = (Resource) value;
                    WallpaperFragment thisFragment = WallpaperFragment.this;
                    thisFragment.isLoading = false;
                    if (it.status == Resource.Status.SUCCESS) {
                        Object data = it.data;
                        Collection collection = (Collection) data;
                        if (collection != null && !collection.isEmpty()) {
                            if (thisFragment.currentOffset == 0) {
                                // The first page replaces whatever was shown before.
                                ArrayList<GreetingCard> list = wallpaperAdapter.wallpapers;
                                // The size is read before clearing, so the removal covers the old
                                // count, for example 10.
                                int size = list.size();
                                if (size != 0) {
                                    list.clear();
                                    wallpaperAdapter.notifyItemRangeRemoved(0, size);
                                }
                            }
                            Intrinsics.checkNotNullExpressionValue(data, "it.data");
                            List greetingCards = (List) data;
                            ArrayList<GreetingCard> list2 = wallpaperAdapter.wallpapers;
                            list2.addAll(greetingCards);
                            // With 20 items already shown and 10 arriving, the list grows to 30
                            // and the 10 rows from 20 on are inserted.
                            wallpaperAdapter.notifyItemRangeInserted(list2.size() - greetingCards.size(), greetingCards.size());
                        } else {
                            // An empty or null page at offset 0 clears the list; at a later offset
                            // the shown items are kept and only the empty message text is set.
                            if (thisFragment.currentOffset == 0) {
                                ArrayList<GreetingCard> oldList = wallpaperAdapter.wallpapers;
                                int oldSize = oldList.size();
                                if (oldSize != 0) {
                                    oldList.clear();
                                    wallpaperAdapter.notifyItemRangeRemoved(0, oldSize);
                                }
                            }
                            ((TextView) thisFragment.getBinding().textEmpty).setText("No data found");
                            ((TextView) thisFragment.getBinding().textEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                        }
                    } else {
                        ((TextView) thisFragment.getBinding().textEmpty).setText("No data found");
                        ((TextView) thisFragment.getBinding().textEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                    }
                    return Unit.INSTANCE;
                }
            }

            WallpaperPageHandler wallpaperPageHandler = new WallpaperPageHandler();
            categoryLive.observe(lifecycleOwner, new CallbackObserver(wallpaperPageHandler));
        }
        // The scroll listener is built around the list's existing layout manager.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) getBinding().list).getLayoutManager();
        this.endlessRecyclerViewScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public final boolean onLoadMore(int page) {
                // Loads only pages past 0 that have not been requested yet, and only while no
                // request is pending. With page 3 and currentOffset 20, 20 < 30, so page 3 loads
                // at offset 30; with currentOffset already 30 it is refused.
                if (page > 0 && currentOffset < page * 10 && !isLoading) {
                    loadImages(page);
                    return true;
                }
                return false;
            }
        };
        RecyclerView recyclerView = (RecyclerView) getBinding().list;
        EndlessScrollListener endlessScrollListener = this.endlessRecyclerViewScrollListener;
        if (endlessScrollListener != null) {
            recyclerView.addOnScrollListener(endlessScrollListener);
            ((RecyclerView) getBinding().list).addOnLayoutChangeListener(new LayoutVisibilityListener(this, 1));
            ((ImageView) getBinding().backButton).setOnClickListener(new ClickHandler(this, 5));
            // Sends no request while categoryPath is still null; the first real page then comes
            // through onString once collections arrive.
            loadImages(INITIAL_PAGE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("endlessRecyclerViewScrollListener");
            throw null;
        }
    }

    /**
     * Returns the binding, throwing while onCreateView has not set it.
     */
    public final WallpaperBinding getBinding() {
        WallpaperBinding wallpaperBinding = binding;
        if (wallpaperBinding != null) return wallpaperBinding;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
