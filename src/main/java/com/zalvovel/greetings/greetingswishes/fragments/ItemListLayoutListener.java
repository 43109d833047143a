/*
 * Toggles an empty-state layout on each layout pass for one of three fragments chosen by kind: 0
 * for ImageListFragment, 1 for ImageFrameBottomSheetFragment, any other value for
 * VideoPreviewListFragment. Each branch takes the item count from the layout manager of the
 * fragment's list and compares it with zero. Only kind 0 can show the empty layout; the other two
 * branches can only hide it, so they rely on its initial visibility for an empty list. target must
 * have the type its kind expects, or the cast fails on the first layout.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import com.zalvovel.greetings.statusMaker.fragment.ImageFrameBottomSheetFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewListFragment;
import runtime.Preconditions;

public final class ItemListLayoutListener implements View.OnLayoutChangeListener {
    /**
     * Fixed at construction; it picks the branch and must agree with the runtime type of target.
     */
    public final int kind;
    /**
     * Cast to a concrete fragment type inside each branch.
     */
    public final BaseFragment target;

    public ItemListLayoutListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    @Override
    // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ImageListFragment itemImageListFragment = (ImageListFragment) this.target;
                int itemImagePage = ImageListFragment.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(itemImageListFragment, "this$0");
                if (((RecyclerView) itemImageListFragment.getBinding().recyclerView).getLayoutManager() != null) {
                    RecyclerView.LayoutManager itemImageLayoutManager = ((RecyclerView) itemImageListFragment.getBinding().recyclerView).getLayoutManager();
                    Preconditions.checkNotNull(itemImageLayoutManager);
                    // getItemCount() above zero hides the empty layout only when it is VISIBLE. A zero or
                    // negative result, or a missing layout manager, falls through to show it.
                    if (itemImageLayoutManager.getItemCount() > 0) {
                        if (((ConstraintLayout) itemImageListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                            ((ConstraintLayout) itemImageListFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // The check skips setVisibility when the empty layout is already shown.
                if (((ConstraintLayout) itemImageListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                    return;
                }
                ((ConstraintLayout) itemImageListFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);
                return;
            case 1:
                ImageFrameBottomSheetFragment imageFrameBottomSheetFragment = (ImageFrameBottomSheetFragment) this.target;
                int frameDefaultValue = ImageFrameBottomSheetFragment.DEFAULT_VALUE;
                Preconditions.checkNotNullParameter(imageFrameBottomSheetFragment, "this$0");
                if (((RecyclerView) imageFrameBottomSheetFragment.getBinding().list).getLayoutManager() != null) {
                    RecyclerView.LayoutManager frameLayoutManager = ((RecyclerView) imageFrameBottomSheetFragment.getBinding().list).getLayoutManager();
                    Preconditions.checkNotNull(frameLayoutManager);
                    // Items present together with a VISIBLE empty layout hide it; every other case
                    // returns without a change, so this branch never shows the empty layout.
                    if (frameLayoutManager.getItemCount() > 0 && ((ConstraintLayout) imageFrameBottomSheetFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                        ((ConstraintLayout) imageFrameBottomSheetFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // A missing layout manager leaves the frame list's empty layout as it is.
                return;
            default:
                VideoPreviewListFragment videoPreviewListFragment = (VideoPreviewListFragment) this.target;
                int startPage = VideoPreviewListFragment.START_PAGE;
                Preconditions.checkNotNullParameter(videoPreviewListFragment, "this$0");
                // These binding fields are already typed as views, so no casts are needed.
                if (videoPreviewListFragment.getBinding().list.getLayoutManager() != null) {
                    RecyclerView.LayoutManager videoListLayoutManager = videoPreviewListFragment.getBinding().list.getLayoutManager();
                    Preconditions.checkNotNull(videoListLayoutManager);
                    // Same rule as kind 1: a count of 0 leaves the layout untouched, while a count
                    // of 5 hides a VISIBLE layout.
                    if (videoListLayoutManager.getItemCount() > 0 && videoPreviewListFragment.getBinding().emptyLayout.getVisibility() == View.VISIBLE) {
                        videoPreviewListFragment.getBinding().emptyLayout.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // Without a layout manager nothing changes.
                return;
        }
    }
}
