/*
 * Runs on each layout pass of the watched view and decides the empty state from the item count of
 * the target list's layout manager: above zero hides the empty view, zero or less, or no layout
 * manager, shows it. Each branch checks the current visibility first, so it calls setVisibility
 * only when the state changes. For VideoFilterFragment the view toggled is captionView, and for
 * ImageFramePreviewFragment emptyIcon also gets text and an icon just before it is shown.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.fragment.ImageFramePreviewFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoFilterFragment;
import runtime.Preconditions;

/**
 * Empty-state toggling for ImageListFragment (kind 0), ImageFramePreviewFragment (kind 1) and
 * VideoFilterFragment (any other kind). All three branches both hide and show the empty layout.
 */
public final class PreviewLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Fixed at construction; it selects the branch and must match the runtime type of target.
     */
    public final int kind;
    /**
     * Cast to a concrete fragment type inside each branch; a mismatch raises a ClassCastException.
     */
    public final BaseFragment target;

    public PreviewLayoutChangeListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    @Override
    // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                // Gives the same result for ImageListFragment as kind 0 of
                // FragmentLayoutChangeListener and ItemListLayoutListener.
                ImageListFragment wishesListFragment = (ImageListFragment) this.target;
                Preconditions.checkNotNullParameter(wishesListFragment, "this$0");
                // A layout manager with getItemCount() above zero hides a VISIBLE empty layout and otherwise
                // returns unchanged. A missing layout manager, or zero or less, falls through and
                // shows it.
                if (((RecyclerView) wishesListFragment.getBinding().recyclerView).getLayoutManager() != null) {
                    RecyclerView.LayoutManager wishesLayoutManager = ((RecyclerView) wishesListFragment.getBinding().recyclerView).getLayoutManager();
                    Preconditions.checkNotNull(wishesLayoutManager);
                    if (wishesLayoutManager.getItemCount() > 0) {
                        if (((ConstraintLayout) wishesListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                            ((ConstraintLayout) wishesListFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                if (((ConstraintLayout) wishesListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                    return;
                }
                ((ConstraintLayout) wishesListFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);
                return;
            case 1:
                ImageFramePreviewFragment imageFramePreviewFragment = (ImageFramePreviewFragment) this.target;
                int framePreviewPage = ImageFramePreviewFragment.INITIAL_PAGE;
                Preconditions.checkNotNullParameter(imageFramePreviewFragment, "this$0");
                // Binding fields here are typed views, used without casts.
                if (imageFramePreviewFragment.getBinding().list.getLayoutManager() != null) {
                    RecyclerView.LayoutManager framePreviewLayoutManager = imageFramePreviewFragment.getBinding().list.getLayoutManager();
                    Preconditions.checkNotNull(framePreviewLayoutManager);
                    if (framePreviewLayoutManager.getItemCount() > 0) {
                        if (imageFramePreviewFragment.getBinding().emptyLayout.getVisibility() == View.VISIBLE) {
                            imageFramePreviewFragment.getBinding().emptyLayout.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // The text and icon are set only on the switch from hidden to shown; for example,
                // an empty list with a GONE layout gets "No data found" with the empty_box
                // drawable above it, then becomes visible.
                if (imageFramePreviewFragment.getBinding().emptyLayout.getVisibility() != View.VISIBLE) {
                    imageFramePreviewFragment.getBinding().emptyIcon.setText("No data found");
                    imageFramePreviewFragment.getBinding().emptyIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                    imageFramePreviewFragment.getBinding().emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // An already visible layout keeps its current text and icon.
                return;
            default:
                VideoFilterFragment videoFilterFragment = (VideoFilterFragment) this.target;
                int filterIndex = VideoFilterFragment.DEFAULT_INDEX;
                Preconditions.checkNotNullParameter(videoFilterFragment, "this$0");
                if (videoFilterFragment.getBinding().recyclerView.getLayoutManager() != null) {
                    RecyclerView.LayoutManager filterLayoutManager = videoFilterFragment.getBinding().recyclerView.getLayoutManager();
                    Preconditions.checkNotNull(filterLayoutManager);
                    if (filterLayoutManager.getItemCount() > 0) {
                        // captionView serves as the empty-state view of the filter list: hidden
                        // when filters are present.
                        if (videoFilterFragment.getBinding().captionView.getVisibility() == View.VISIBLE) {
                            videoFilterFragment.getBinding().captionView.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // Reached with no layout manager or no items; an already shown caption is left
                // alone.
                if (videoFilterFragment.getBinding().captionView.getVisibility() == View.VISIBLE) {
                    return;
                }
                // Zero items, for example, make the caption visible.
                videoFilterFragment.getBinding().captionView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
