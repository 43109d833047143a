/*
 * Toggles an empty-state view on every layout pass of the watched view, depending on whether the
 * owner's list holds any items. The numeric kind decides how owner is cast and which binding
 * fields are read. Kind 0 means QuoteListFragment, kind 1 means WallpaperFragment, and any other
 * value means MusicListBottomSheet. If kind does not match the owner's real type, the first layout
 * pass throws ClassCastException.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.statusMaker.fragment.MusicListBottomSheet;

/**
 * Shows the owner's empty-state layout while its list is empty and hides it otherwise.
 * {@code kind} selects which fragment type {@code owner} is.
 */
public final class LayoutVisibilityListener implements View.OnLayoutChangeListener {
    /**
     * Must match the class of owner; every value other than 0 and 1 falls through to the music
     * sheet branch.
     */
    public final int kind;
    public final Fragment owner;

    public LayoutVisibilityListener(Fragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All three branches apply the same rule and use View constants by value: 0 is VISIBLE and
        // 8 is GONE.
        switch (kind) {
            case 0:
                QuoteListFragment quoteListFragment = (QuoteListFragment) owner;
                // A missing layout manager counts as empty, as does an item count of zero; the
                // layout manager's getItemCount reports the adapter's item count.
                if (((RecyclerView) quoteListFragment.getBinding().recyclerView).getLayoutManager() != null && ((RecyclerView) quoteListFragment.getBinding().recyclerView).getLayoutManager().getItemCount() > 0) {
                    // Visibility is written only when it differs from the target, so a layout pass
                    // that finds the state already correct returns without touching the view.
                    if (((ConstraintLayout) quoteListFragment.getBinding().emptyLayout).getVisibility() == 0) {
                        ((ConstraintLayout) quoteListFragment.getBinding().emptyLayout).setVisibility(8);
                        return;
                    }
                    return;
                }
                // The list is empty here, so the placeholder is shown unless it is already
                // visible.
                if (((ConstraintLayout) quoteListFragment.getBinding().emptyLayout).getVisibility() == 0) {
                    return;
                }
                ((ConstraintLayout) quoteListFragment.getBinding().emptyLayout).setVisibility(0);
                return;

            case 1:
                // Same check as kind 0, but it reads the wallpaper binding's list instead of
                // recyclerView.
                WallpaperFragment wallpaperFragment = (WallpaperFragment) owner;
                int initialPage = WallpaperFragment.INITIAL_PAGE;
                if (((RecyclerView) wallpaperFragment.getBinding().list).getLayoutManager() != null && ((RecyclerView) wallpaperFragment.getBinding().list).getLayoutManager().getItemCount() > 0) {
                    if (((ConstraintLayout) wallpaperFragment.getBinding().emptyLayout).getVisibility() == 0) {
                        ((ConstraintLayout) wallpaperFragment.getBinding().emptyLayout).setVisibility(8);
                        return;
                    }
                    return;
                }
                if (((ConstraintLayout) wallpaperFragment.getBinding().emptyLayout).getVisibility() == 0) {
                    return;
                }
                ((ConstraintLayout) wallpaperFragment.getBinding().emptyLayout).setVisibility(0);
                return;

            // Reached for every kind other than 0 and 1, including negative values.
            default:
                MusicListBottomSheet musicSheet = (MusicListBottomSheet) owner;
                int defaultTab = MusicListBottomSheet.DEFAULT_TAB;
                if (((RecyclerView) musicSheet.getBinding().list).getLayoutManager() != null && ((RecyclerView) musicSheet.getBinding().list).getLayoutManager().getItemCount() > 0) {
                    if (((ConstraintLayout) musicSheet.getBinding().emptyLayout).getVisibility() == 0) {
                        ((ConstraintLayout) musicSheet.getBinding().emptyLayout).setVisibility(8);
                        return;
                    }
                    return;
                }
                if (((ConstraintLayout) musicSheet.getBinding().emptyLayout).getVisibility() == 0) {
                    return;
                }
                ((ConstraintLayout) musicSheet.getBinding().emptyLayout).setVisibility(0);
        }
    }
}
