/*
 * Drives a sticker picker panel from a `StatusMediaViewModel`. `onCreateView` builds the view
 * binding, subscribes load callbacks to the view model's image and collection live data, and
 * starts the collection load for "sticker". Choosing a collection calls `loadPage(0)`, which
 * clears the list and asks the view model for the first batch. The scroll listener added on the
 * list is handed this fragment, and `loadPage` keeps `pageOffset` and `isLoading` in fields for
 * it. A captured bitmap is resized, passed to `stickerListener`, and the panel is removed by
 * popping the parent back stack.
 */
package com.zalvovel.greetings.photoediting;

import android.content.Context;
import android.graphics.Bitmap;
import logging.Logger2;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.VideoCollectionListener;
import app.clicks3.ClickHandler;
import binding.FragmentStickerBottomSheetDialogBinding;
import app.photoedit.ui.CollectionLoadCallback;
import app.photoedit.ui.LoadMoreListener;
import app.photoedit.ui.StickerLoadCallback;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.greetingswishes.fragments.FragmentLayoutChangeListener;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;

import androidx.viewbinding.ViewBindings;

import app.livedata.CollectionLiveData;
import com.zalvovel.greetings.statusMaker.fragment.LiveDataObserverAdapter;

import viewmodels.StatusMediaViewModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shows sticker collections and a paged sticker list. A picked sticker is scaled so its longer
 * side is 300 px and handed to the activity it is shown in. Picking a collection restarts paging
 * at page 0.
 */
public final class StickerBottomSheetFragment extends Fragment implements StickerAdapter.StickerListener, VideoCollectionListener {
    /**
     * Set by the constructor, then overwritten in `onAttach` by the host context.
     */
    public StickerAdapter.StickerListener stickerListener;
    /**
     * Compared with the item count in `loadPage`, so an already empty list is neither cleared nor
     * reported as changed.
     */
    public static final int NO_VALUE = 0;
    public StatusMediaViewModel viewModel;
    /**
     * Stays null until a collection is picked. While it is null, pages load from the "quotes_bg"
     * category.
     */
    public VideoCollectionData selectedCollection;
    public StickerBottomSheetFragment(@NonNull StickerAdapter.StickerListener stickerListener) {
        this.stickerListener = stickerListener;

    }

    /**
     * The framework's constructor for a panel restored with its activity: the listener is taken
     * again when it attaches.
     */
    public StickerBottomSheetFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must implement `StickerAdapter.StickerListener`, otherwise this cast
        // throws `ClassCastException`. The host also replaces any listener given to the
        // constructor.
        this.stickerListener = (StickerAdapter.StickerListener) context;
    }

    public FragmentStickerBottomSheetDialogBinding binding;
    public StickerAdapter adapter;

    /**
     * This is the item offset of the last requested page, at 10 items per page. For example, page
     * 3 gives an offset of 30.
     */
    public int pageOffset;
    public boolean isLoading;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so the view model and its live data are kept across view
        // recreation for the same fragment instance.
        viewModel = new ViewModelProvider(this).get(StatusMediaViewModel.class); // Initialize ViewModel
        View view = inflater.inflate(R.layout.fragment_sticker_bottom_sheet_dialog, null, false);
        // Look up every required child view; the first missing one is reported below
        int missingId = R.id.back;
        ImageView back = (ImageView) Logger2.findChildViewById(view, R.id.back);
        if (back != null) {
            missingId = R.id.collection_list;
            RecyclerView collectionList = (RecyclerView) Logger2.findChildViewById(view, R.id.collection_list);
            if (collectionList != null) {
                missingId = R.id.container_layout;
                ConstraintLayout containerLayout = (ConstraintLayout) Logger2.findChildViewById(view, R.id.container_layout);
                if (containerLayout != null) {
                    missingId = R.id.empty_layout;
                    ConstraintLayout emptyLayout = (ConstraintLayout) Logger2.findChildViewById(view, R.id.empty_layout);
                    if (emptyLayout != null) {
                        missingId = R.id.header;
                        FrameLayout header = (FrameLayout) Logger2.findChildViewById(view, R.id.header);
                        if (header != null) {
                            missingId = R.id.list;
                            RecyclerView list = (RecyclerView) Logger2.findChildViewById(view, R.id.list);
                            if (list != null) {
                                missingId = R.id.text_empty;
                                TextView textEmpty = (TextView) Logger2.findChildViewById(view, R.id.text_empty);
                                if (textEmpty != null) {
                                    missingId = R.id.text_refresh;
                                    TextView textRefresh = (TextView) Logger2.findChildViewById(view, R.id.text_refresh);
                                    if (textRefresh != null) {
                                        binding = new FragmentStickerBottomSheetDialogBinding((ConstraintLayout) view, back, collectionList,
                                                containerLayout, emptyLayout, header, list, textEmpty, textRefresh);
                                        // Drops earlier observers tied to the view lifecycle owner
                                        // before adding a new one. Without this, repeated view
                                        // creation could deliver each sticker result to more than
                                        // one callback.
                                        if (viewModel.imageLive != null && viewModel.imageLive.hasActiveObservers())
                                            viewModel.imageLive.removeObservers(getViewLifecycleOwner());
                                        CollectionLiveData liveData = viewModel.imageLive;
                                        if (liveData != null)
                                            liveData.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new StickerLoadCallback(this)));
                                        // Initialize RecyclerView and Adapter
                                        adapter = new StickerAdapter(requireContext(), this);
                                        // The adapter calls back into this fragment, which is how
                                        // a tapped sticker reaches `onBitmapCaptured`.
                                        getBinding().recyclerView.setAdapter(adapter);

                                        if (viewModel.videoCollectionLive != null && viewModel.videoCollectionLive.hasActiveObservers())
                                            viewModel.videoCollectionLive.removeObservers(getViewLifecycleOwner());

                                        CollectionLiveData liveData2 = viewModel.videoCollectionLive;
                                        if (liveData2 != null)
                                            liveData2.observe(getViewLifecycleOwner(), new LiveDataObserverAdapter(new CollectionLoadCallback(this)));

                                        RecyclerView.LayoutManager layoutManager = getBinding().recyclerView.getLayoutManager();
                                        getBinding().recyclerView.addOnScrollListener(new LoadMoreListener(this, layoutManager));
                                        getBinding().recyclerView.addOnLayoutChangeListener(new FragmentLayoutChangeListener(this, 1));
                                        getBinding().back.setOnClickListener(new ClickHandler(this, 9));
                                        // Only the collections are requested here. Stickers load
                                        // once a collection is picked and `loadPage` runs.
                                        viewModel.loadVideoCollections("sticker");

                                        return getBinding().getRoot();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. `getResourceName` turns the id
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public void onBitmapCaptured(@NonNull Bitmap stickerBitmap) {
        // The ratio is width divided by height: a 600×300 bitmap gives 2.0 and a 200×400 one gives
        // 0.5.
        float stickerAspectRatio = (float) stickerBitmap.getWidth() / stickerBitmap.getHeight();
        float maxDimension = 300f;

        int newWidth, newHeight;

        // Adjust width and height based on the original aspect ratio of the sticker
        float maxDimensionRatio = maxDimension / maxDimension;
        if (maxDimensionRatio > stickerAspectRatio) {
            // Original sticker aspect ratio is taller than 300x300
            newHeight = (int) maxDimension;
            newWidth = (int) (maxDimension * stickerAspectRatio);
        } else {
            // Original sticker aspect ratio is wider than 300x300
            newWidth = (int) maxDimension;
            newHeight = (int) (maxDimension / stickerAspectRatio);
        }

        // Small stickers are enlarged and large ones shrunk, because the longer side is always set
        // to 300 regardless of the source size. The final `true` turns on bilinear filtering.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(stickerBitmap, newWidth, newHeight, true);

        // The scaled bitmap is handed on before the panel is popped, so the listener gets it while
        // this fragment is still attached.
        stickerListener.onBitmapCaptured(scaledBitmap); // Notify with scaled bitmap
        // Run a transaction on this fragment in the parent fragment manager
        FragmentManager fragmentManager = getParentFragmentManager();
        // The panel was added with addToBackStack, so popping the entry removes it.
        fragmentManager.popBackStack();
    }

    /**
     * Shows the loading text and icon in the empty view, records the offset and marks a load in
     * progress. For page 0 it first removes all current items, so a newly picked collection never
     * shows the previous one's stickers.
     */
    public final void loadPage(int page) {
        getBinding().emptyText.setText("Loading...");
        getBinding().emptyText.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.loading_128, 0, 0);
        pageOffset = page * 10;
        isLoading = true;
        if (page == 0) {
            ArrayList<GreetingCard> items = this.adapter.items;
            int lastUpdatedPosition = items.size();
            if (lastUpdatedPosition != NO_VALUE) {
                items.clear();
                // The old count is saved before `clear()` so the adapter is told the exact range
                // that was removed.
                this.adapter.notifyItemRangeRemoved(0, lastUpdatedPosition);
            }
        }
        if (selectedCollection != null)
            getViewModel().loadImageFrames(pageOffset, Objects.requireNonNull(selectedCollection.getCategory()));
        else
            getViewModel().loadImageFrames(pageOffset, "quotes_bg");
    }

    public final StatusMediaViewModel getViewModel() {
        return viewModel;
    }

    public final FragmentStickerBottomSheetDialogBinding getBinding() {
        return binding;
    }
    /**
     * Any new pick, even the same collection again, restarts from page 0 and empties the list
     * first.
     */
    @Override
    public void onVideoCollectionSelected(@NonNull VideoCollectionData path) {
        selectedCollection = path;
        loadPage(0);
    }
}
