/*
 * Paging hook for the sticker list. EndlessScrollListener calls onLoadMore with a page number, and
 * this asks the fragment for that page only when it is new and no load is running. Returning true
 * means a load was started.
 */
package app.photoedit.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;
import com.zalvovel.greetings.utils.MyApplication;

import app.media2.EndlessScrollListener;

public final class LoadMoreListener extends EndlessScrollListener {
    public final StickerBottomSheetFragment fragment;

    public LoadMoreListener(StickerBottomSheetFragment stickerBottomSheetFragment, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = stickerBottomSheetFragment;
    }

    @Override
    public final boolean onLoadMore(int page) {
        // Page 0 and negative pages never load from here.
        if (page <= 0) {
            return false;
        }
        StickerBottomSheetFragment stickerBottomSheetFragment = this.fragment;
        // Pages hold 10 items; skip pages already loaded or while a load is running
        if (stickerBottomSheetFragment.pageOffset >= (page * 10) || stickerBottomSheetFragment.isLoading) {
            return false;
        }
        stickerBottomSheetFragment.loadPage(page);
        return true;
    }
}
