/*
 * Shows a near-full-height bottom sheet for choosing music: a category list and a paged list of
 * music previews, both filled from VideoCollectionViewModel LiveData. Picking a category stores it
 * in selectedCategory and reloads from page 0. Scrolling the preview list to its end requests
 * another page through fetchPage, which queries the API 50 items at a time. The preview observer
 * reads the offset written by fetchPage to tell a first page, which replaces the list, from a
 * later page, which is appended. Dismissing or pausing the sheet pauses the app's music.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import androidx.viewbinding.ViewBindings;
import logging.Logger2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.LayoutVisibilityListener;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import app.clicks.MultiClickListener;
import adapters.CollectionAdapter;
import adapters.MusicPreviewAdapter;
import greetings.callbacks.LayoutCallback;
import app.imagecustom.ClickHandler;
import binding.MusicListBottomSheetBinding;
import kotlin.Unit;
import app.livedata.CollectionLiveData;
import app.greetings.callbacks.DataRepository;
import repository.VideosCallback;
import app.media2.EndlessScrollListener;
import viewmodels.VideoCollectionViewModel;

public final class MusicListBottomSheet extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView; it is null before that runs.
     */
    public MusicListBottomSheetBinding binding;
    /**
     * Offset of the latest fetchPage request, page*50; a value of 0 tells the preview observer
     * that the result is a first page.
     */
    public int offset;
    /**
     *  This is the controlling field responsible for handling video category listed on the Music
     *  Category section
     */
    public String selectedCategory;
    public static final int DEFAULT_TAB = 0;

    /**
     * Handed to the MusicPreviewAdapter that onViewCreated creates.
     */
    public final LayoutCallback collectionSource;
    /**
     * Supplies both LiveData sources and the repository that fetchPage queries.
     */
    public final VideoCollectionViewModel viewModel;

    /**
     * The view is inflated in onCreateView.
     */
    public MusicListBottomSheet(LayoutCallback collectionSource, VideoCollectionViewModel viewModel) {
        super();
        this.collectionSource = collectionSource;
        this.viewModel = viewModel;
    }

    public final MusicListBottomSheetBinding getBinding() {
        return binding;
    }

    @Override
    public final int getTheme() {
        return R.style.NewDialog;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context theme = requireContext();
        // The sheet opens expanded, skips the collapsed state and cannot be hidden by dragging.
        BottomSheetDialog dialog = new BottomSheetDialog(theme, R.style.NewDialog);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.getBehavior().setSkipCollapsed(true);
        dialog.getBehavior().setHideable(false);
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent. Each required child is then looked up in
        // turn, and id tracks the one being checked, so the exception names the first missing
        // view; a layout without list, for example, reports that id's resource name.
        View view = inflater.inflate(R.layout.music_list_bottom_sheet, null, false);
        int id = R.id.bottom_bar;
        ConstraintLayout bottomBar = (ConstraintLayout) Logger2.findChildViewById(view, R.id.bottom_bar);
        if (bottomBar != null) {
            id = R.id.collection_list;
            RecyclerView collectionList = (RecyclerView) Logger2.findChildViewById(view, R.id.collection_list);
            if (collectionList != null) {
                id = R.id.container_layout;
                ConstraintLayout containerLayout = (ConstraintLayout) Logger2.findChildViewById(view,
                        R.id.container_layout);
                if (containerLayout != null) {
                    id = R.id.custom;
                    TextView custom = (TextView) Logger2.findChildViewById(view, R.id.custom);
                    if (custom != null) {
                        id = R.id.empty_layout;
                        ConstraintLayout emptyLayout = (ConstraintLayout) Logger2.findChildViewById(view,
                                R.id.empty_layout);
                        if (emptyLayout != null) {
                            id = R.id.ic_menu_close;
                            MaterialCardView closeIcon = (MaterialCardView) Logger2.findChildViewById(view,
                                    R.id.ic_menu_close);
                            if (closeIcon != null) {
                                id = R.id.list;
                                RecyclerView list = (RecyclerView) Logger2.findChildViewById(view, R.id.list);
                                if (list != null) {
                                    id = R.id.text_empty;
                                    TextView textEmpty = (TextView) Logger2.findChildViewById(view, R.id.text_empty);
                                    if (textEmpty != null) {
                                        // All nine views were found, so the binding is built and
                                        // its root returned.
                                        binding = new MusicListBottomSheetBinding((ConstraintLayout) view, bottomBar,
                                                collectionList, containerLayout, custom, emptyLayout, closeIcon, list,
                                                textEmpty);
                                        ConstraintLayout constraintLayout = getBinding().getRoot();
                                        return constraintLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The container height is 85% of the full screen height, truncated to an int: a
        // 2000-pixel-tall display gives 1700.
        int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.85);
        getBinding().containerLayout.getLayoutParams().height = height;
        // Choosing a category restarts the preview list at page 0, filtered by that category, and
        // logs the choice through MyApplication.
        CollectionAdapter collectionAdapter = new CollectionAdapter(new CollectionAdapter.OnCollectionClickListener() {
            @Override
            public final void onCollectionSelected(String item) {
                selectedCategory = item;
                fetchPage(0);
                MyApplication.instance.logContentSelect("Music Category:".concat(item));
            }
        });
        getBinding().collectionList.setAdapter(collectionAdapter);

        getBinding().list.setOnTouchListener(new ScrollTouchListener());

        MusicPreviewAdapter adapter = new MusicPreviewAdapter(collectionSource);
        getBinding().list.setAdapter(adapter);

        CollectionLiveData collection = viewModel.videoCollectionLive;
        // Earlier observers are removed under the hasActiveObservers() check before a new one is added, so one
        // result is not handled twice.
        if (collection != null && collection.hasActiveObservers()) {
            collection.removeObservers(this);
        }
        if (collection != null) {
            collection.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new CollectionResultObserver(collectionAdapter)));
        }

        CollectionLiveData video = viewModel.videoLive;
        if (video != null && video.hasActiveObservers()) {
            // The new observer is bound to the view lifecycle, so LiveData stops calling it once
            // the view is destroyed.
            video.removeObservers(getViewLifecycleOwner());
        }
        if (video != null) {
            video.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(value -> {
                Resource resource = (Resource) value;
                Object data = resource.data;
                if (resource.status == Resource.Status.SUCCESS && data != null) {
                    // An offset of 0 means fetchPage(0) made the request, so this result replaces
                    // the list instead of extending it.
                    if (offset == 0) {
                        ArrayList<Object> items = adapter.itemList;
                        int size = items.size();
                        // The old count is read before clearing because it is passed to notifyItemRangeRemoved()
                        // afterwards.
                        if (size != 0) {
                            items.clear();
                            adapter.notifyItemRangeRemoved(0, size);
                        }
                        // An empty first page shows the empty layout with "No data found", and any
                        // later non-empty result hides it again below.
                        if (((List<?>) data).isEmpty() && getBinding().emptyLayout.getVisibility() != View.VISIBLE) {
                            getBinding().textEmpty.setText("No data found");
                            getBinding().emptyLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    if (!((List<?>) data).isEmpty() && getBinding().emptyLayout.getVisibility() == View.VISIBLE) {
                        getBinding().emptyLayout.setVisibility(View.GONE);
                    }
                    // Rows are appended and only the new range is announced; after a cleared list
                    // receives a first page of 50, the range is 0 to 49.
                    List list = (List) data;
                    ArrayList<Object> items = adapter.itemList;
                    items.addAll(list);
                    adapter.notifyItemRangeInserted(items.size() - list.size(), list.size());
                } else {
                    // A failed or data-less result only sets the text and an empty-box icon; the
                    // visibility of the empty layout is not changed here.
                    getBinding().textEmpty.setText("No data found");
                    getBinding().textEmpty.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                }
                return Unit.INSTANCE;
            }));
        }

        // Reaching the end of the preview list loads the page number given by the scroll listener,
        // and the request stays filtered while a category is selected.
        EndlessScrollListener scrollListener = new EndlessScrollListener(getBinding().list.getLayoutManager()) {
            @Override
            public final boolean onLoadMore(int page) {
                MusicListBottomSheet.this.fetchPage(page);
                return true;
            }
        };
        getBinding().list.addOnScrollListener(scrollListener);
        getBinding().list.addOnLayoutChangeListener(new LayoutVisibilityListener(this, 2));

        // The page number is not used here; loadMusicCollection is called again on each trigger.
        EndlessScrollListener collectionScrollListener = new EndlessScrollListener(getBinding().collectionList.getLayoutManager()) {
            @Override
            public final boolean onLoadMore(int page) {
                viewModel.loadMusicCollection();
                return true;
            }
        };
        getBinding().collectionList.addOnScrollListener(collectionScrollListener);
        getBinding().closeIcon.setOnClickListener(new ClickHandler(this, 13));

        getBinding().custom.setOnClickListener(new MultiClickListener(this, 19));
        // Both lists get their first load only after their observers are attached above.
        viewModel.loadMusicCollection();
        fetchPage(0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        MyApplication myApplication = MyApplication.instance;
        // The shared MyApplication instance loses the listener and stops playback, so nothing
        // started from this sheet stays attached after it closes.
        myApplication.onPreparedListener = null;
        myApplication.pauseMusic();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Music is also paused when the sheet goes to the background, but the listener is kept,
        // unlike in onDismiss.
        MyApplication.instance.pauseMusic();
    }

    /**
     * Loads one page of 50 items, filtered by the selected category when one is set.
     *
     * @param page The current page of data to be fetched.
     */
    public final void fetchPage(int page) {
        // Page 2 gives offset 100 and a request for items 100 to 149. The offset is stored before
        // the request so the observer can read it when the result arrives.
        int offset = page * 50;
        this.offset = offset;
        DataRepository repository = viewModel.videoRepo;
        // With no category selected the unfiltered range is requested; both branches enqueue a
        // VideosCallback built on the same view model.
        if (selectedCategory == null) {
            repository.api.fetchItemsRange("api/data.php", "new_keys", offset, 50)
                    .enqueue(new VideosCallback(viewModel));
        } else {
            String category = this.selectedCategory;
            repository.api.fetchItemsByTypeRange("api/data.php", "new_keys", category, offset, 50)
                    .enqueue(new VideosCallback(viewModel));
        }
    }
}
