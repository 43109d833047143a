/*
 * Keeps an empty-state layout in step with a list's contents on every layout pass of the watched
 * view. kind selects the fragment: 0 casts target to GifListFragment and counts items through its
 * RecyclerView's layout manager, and any other value casts it to SavedFilesFragment and counts
 * through its SavedFilesAdapter. A target whose type does not match kind throws a
 * ClassCastException on the first layout.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SavedFilesAdapter;
import base.BaseFragment;
import bindings.SavedFilesBinding;
import runtime.Preconditions;

public final class FragmentEmptyStateListener implements View.OnLayoutChangeListener {
    /**
     * Fixed at construction; it selects the branch in onLayoutChange and must match the runtime
     * type of target.
     */
    public final int kind;
    public final BaseFragment target;

    public FragmentEmptyStateListener(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.target = baseFragment;
    }

    /**
     * The bound arguments are not read; only the item count and the current visibility decide the
     * result.
     */
    @Override
    // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0:
                GifListFragment gifListFragment = (GifListFragment) this.target;
                Preconditions.checkNotNullParameter(gifListFragment, "this$0");
                if (((RecyclerView) gifListFragment.getBinding().recyclerView).getLayoutManager() != null) {
                    RecyclerView.LayoutManager gifLayoutManager = ((RecyclerView) gifListFragment.getBinding().recyclerView).getLayoutManager();
                    Preconditions.checkNotNull(gifLayoutManager);
                    // getItemCount() above zero hides the empty layout, but only if it is currently VISIBLE.
                    // No layout manager, or a result of zero or less, falls through and shows it.
                    if (gifLayoutManager.getItemCount() > 0) {
                        if (((ConstraintLayout) gifListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                            ((ConstraintLayout) gifListFragment.getBinding().emptyLayout).setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                }
                // The check skips setVisibility when the empty layout is already shown.
                if (((ConstraintLayout) gifListFragment.getBinding().emptyLayout).getVisibility() == View.VISIBLE) {
                    return;
                }
                ((ConstraintLayout) gifListFragment.getBinding().emptyLayout).setVisibility(View.VISIBLE);
                return;
            default:
                SavedFilesFragment savedFilesFragment = (SavedFilesFragment) this.target;
                int initialState = SavedFilesFragment.INITIAL_STATE;
                Preconditions.checkNotNullParameter(savedFilesFragment, "this$0");
                SavedFilesAdapter savedFilesAdapter = savedFilesFragment.savedFilesAdapter;
                Preconditions.checkNotNull(savedFilesAdapter);
                // Here the count comes from the adapter rather than a layout manager, so
                // savedFilesAdapter must be set before the first layout pass.
                int itemCount = savedFilesAdapter.getItemCount();
                SavedFilesBinding savedFilesBinding = savedFilesFragment.binding;
                Preconditions.checkNotNull(savedFilesBinding);
                ((ConstraintLayout) savedFilesBinding.emptyLayout).setVisibility(itemCount <= 0 ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
