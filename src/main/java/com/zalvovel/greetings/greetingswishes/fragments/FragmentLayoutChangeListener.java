/*
 * Toggles an empty-state view on each layout pass for one of three fragments chosen by kind: 0 for
 * ImageListFragment, 1 for StickerBottomSheetFragment, any other value for VideoPreviewFragment.
 * Each branch reads the item count from the layout manager of the fragment's list and compares it
 * with zero. The image list branch both hides and shows its empty layout, and the sticker branch
 * only hides it. The video preview branch also writes "No data found" and an icon before showing
 * it. target must have the type its kind expects, or the cast fails on the first layout.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;
import com.zalvovel.greetings.statusMaker.fragment.VideoPreviewFragment;
import runtime.Preconditions;

public final class FragmentLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * 0, 1 or any other value; set once in the constructor.
     */
    public final int kind;
    /**
     * Cast to a concrete fragment type inside each branch of onLayoutChange.
     */
    public final Fragment target;

    public FragmentLayoutChangeListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                ImageListFragment imageListFragment = (ImageListFragment) this.target;
                int imageListPage = ImageListFragment.DEFAULT_STATE;
                Preconditions.checkNotNullParameter(imageListFragment, "this$0");
                // With a layout manager and getItemCount() above zero, a VISIBLE empty layout is hidden and
                // any other state is left alone. Otherwise control falls through and the empty
                // layout is shown.
                if (((RecyclerView) imageListFragment.getBinding().recyclerView).getLayoutManager() != null) {
                    RecyclerView.LayoutManager imageListLayoutManager = ((RecyclerView) imageListFragment.getBinding().recyclerView).getLayoutManager();
                    Preconditions.checkNotNull(imageListLayoutManager);
                    if (imageListLayoutManager.getItemCount() > 0) {
                        if (((ConstraintLayout) imageListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                            ((ConstraintLayout) imageListFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                if (((ConstraintLayout) imageListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                    return;
                }
                ((ConstraintLayout) imageListFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);
                return;
            case 1:
                StickerBottomSheetFragment stickerBottomSheetFragment = (StickerBottomSheetFragment) this.target;
                int stickerNoValue = StickerBottomSheetFragment.NO_VALUE;
                Preconditions.checkNotNullParameter(stickerBottomSheetFragment, "this$0");
                if (((RecyclerView) stickerBottomSheetFragment.getBinding().recyclerView).getLayoutManager() != null) {
                    RecyclerView.LayoutManager stickerLayoutManager = ((RecyclerView) stickerBottomSheetFragment.getBinding().recyclerView).getLayoutManager();
                    Preconditions.checkNotNull(stickerLayoutManager);
                    // Both conditions are joined: items present together with a VISIBLE empty
                    // layout hide it. With no items this branch returns without showing anything,
                    // so it never sets the sticker empty layout VISIBLE.
                    if (stickerLayoutManager.getItemCount() > 0 && ((ConstraintLayout) stickerBottomSheetFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                        ((ConstraintLayout) stickerBottomSheetFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // Without a layout manager the sticker empty layout keeps its current state.
                return;
            default:
                VideoPreviewFragment videoPreviewFragment = (VideoPreviewFragment) this.target;
                int videoPreviewPage = VideoPreviewFragment.INITIAL_PAGE;
                Preconditions.checkNotNullParameter(videoPreviewFragment, "this$0");
                // This fragment's list is the binding's list field, not recyclerView.
                if (((RecyclerView) videoPreviewFragment.getBinding().list).getLayoutManager() != null) {
                    RecyclerView.LayoutManager videoLayoutManager = ((RecyclerView) videoPreviewFragment.getBinding().list).getLayoutManager();
                    Preconditions.checkNotNull(videoLayoutManager);
                    if (videoLayoutManager.getItemCount() > 0) {
                        if (((ConstraintLayout) videoPreviewFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                            ((ConstraintLayout) videoPreviewFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // Text and icon are written each time the layout goes from hidden to shown,
                // replacing any text set elsewhere; for example, with 0 items and a GONE layout,
                // textEmpty shows "No data found" with the empty_box drawable above it.
                if (((ConstraintLayout) videoPreviewFragment.getBinding().emptyLayout).getVisibility() != View.VISIBLE) {
                    ((TextView) videoPreviewFragment.getBinding().textEmpty).setText("No data found");
                    ((TextView) videoPreviewFragment.getBinding().textEmpty).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                    ((ConstraintLayout) videoPreviewFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);
                    return;
                }
                // An already visible layout keeps whatever text and icon it has.
                return;
        }
    }
}
