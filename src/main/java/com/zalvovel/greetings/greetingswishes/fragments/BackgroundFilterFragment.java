/*
 * Shows a three-column grid of filter previews for the background image of the hosting
 * CreateOwnActivity. When the view is created, it takes the activity's selected bitmap. If there
 * is none, it decodes the default background and stores it back on the activity. It then builds
 * one list entry and one filtered thumbnail for each filter in the library's filter pack. The two
 * lists share indexes and go to ThumbnailAdapter together with the activity.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;

import app.adapters.ThumbnailAdapter;

public final class BackgroundFilterFragment extends base.BaseFragment {

    /**
     * Only the constructor sets this field; onViewCreated gets the host through requireActivity
     * instead.
     */
    public final CreateOwnActivity activity;
    public ThumbnailAdapter adapter;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CreateOwnActivity activity = (CreateOwnActivity) requireActivity();
        // Resets the library's static thumbnail list before a new set is built for this view.
        ThumbnailsManager.clearThumbs();
        ArrayList<ThumbnailItem> filters = new ArrayList<>();
        ArrayList<Bitmap> thumbs = new ArrayList<>();
        if (activity.selectedBitmap == null) {
            // Writing the decoded default back onto the activity means its selection is no longer
            // null once this fragment has opened.
            activity.selectedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.quotes_bg_default);
        }
        Bitmap currentBitmap;

        if (activity.selectedBitmap != null) {
            if (activity.selectedBitmap == null) {
                activity.selectedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.quotes_bg_default);
            }
            currentBitmap = activity.selectedBitmap;
        } else {
            currentBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.quotes_bg_default);
        }

        // Each item holds the full-size bitmap and its filter, while thumbs at the same index
        // holds that filter's small preview, so item i and thumb i always belong to the same
        // filter.
        for (Filter filter : FilterPack.getFilterPack(requireContext())) {
            ThumbnailItem item = new ThumbnailItem();
            item.filter = filter;
            item.image = currentBitmap;
            item.filterName = filter.getName();
            filters.add(item);
            // getDimension returns pixels as a float and the cast truncates, so 90.7 px becomes
            // 90.
            int size = (int) getResources().getDimension(R.dimen.thumbnail_size);
            // The source is squashed to a size by size square whatever its aspect ratio, and false
            // skips bilinear filtering; the filter then runs on this small copy rather than on the
            // full image.
            thumbs.add(filter.processFilter(Bitmap.createScaledBitmap(currentBitmap, size, size, false)));
        }

        adapter = new ThumbnailAdapter(filters, thumbs, activity);
        Context context = this.requireContext();
        // Three thumbnails per row.
        GridLayoutManager recyclerViewManager = new GridLayoutManager(context, 3);

        RecyclerView recyclerView = view.findViewById(R.id.filterRecycler);
        recyclerView.setLayoutManager(recyclerViewManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cm_fragment_bgfilter, container, false);
    }

    public BackgroundFilterFragment() {
        this(null);
    }

    public BackgroundFilterFragment(CreateOwnActivity activity) {
        this.activity = activity;
    }
}
