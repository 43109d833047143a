/*
 * Handles the Resource returned for one page of stickers in StickerBottomSheetFragment. It clears
 * isLoading before anything else, so LoadMoreListener can request pages again even after a failed
 * load. On success with a non-null list, a pageOffset of 0 first empties the adapter and may show
 * the empty view. The page's items are then appended and the inserted range is notified. It
 * returns Unit for use as a Kotlin Function1.
 */
package app.photoedit.ui;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.photoediting.StickerAdapter;
import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import logging.Logger2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class StickerLoadCallback extends Lambda implements Function1 {
    public final StickerBottomSheetFragment fragment;

    public StickerLoadCallback(StickerBottomSheetFragment stickerBottomSheetFragment) {
        super(1);
        this.fragment = stickerBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        StickerBottomSheetFragment stickerBottomSheetFragment = this.fragment;
        // Cleared before the status check, so an error result does not leave paging blocked.
        stickerBottomSheetFragment.isLoading = false;
        if (resource.status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            List list = (List) data;
            boolean hasItems = list != null && !((Collection) list).isEmpty();
            // A null result changes nothing. An empty first page clears the adapter and shows the
            // empty view.
            if (list != null) {
                // First page replaces whatever the adapter showed before
                if (stickerBottomSheetFragment.pageOffset == 0) {
                    StickerAdapter stickerAdapter = stickerBottomSheetFragment.adapter;
                    if (stickerAdapter == null) {
                        // Throws if the fragment has not created its adapter yet; the throw null
                        // after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // The adapter's own list is emptied in place and its old count is notified.
                    // For example, 25 shown items give notifyItemRangeRemoved(0, 25); an already
                    // empty list skips the notification.
                    ArrayList<GreetingCard> items = stickerAdapter.items;
                    int size = items.size();
                    if (size != 0) {
                        items.clear();
                        stickerAdapter.notifyItemRangeRemoved(0, size);
                    }
                    if (list.isEmpty()) {
                        ((TextView) stickerBottomSheetFragment.getBinding().emptyText).setText("No data found");
                        ((TextView) stickerBottomSheetFragment.getBinding().emptyText).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_box, 0, 0);
                        ((ConstraintLayout) stickerBottomSheetFragment.getBinding().emptyLayout).setVisibility(0);
                    }
                }
                StickerAdapter stickerAdapter2 = stickerBottomSheetFragment.adapter;
                if (stickerAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(data, "it.data");
                List newItems = (List) data;
                Logger2.log("adding stickers" + newItems.size());
                stickerAdapter2.items.addAll((Collection) newItems);
                // The start position is the count after addAll minus the added count, which relies
                // on getItemCount reflecting items. For example, 10 shown plus 10 added gives a
                // range from 10 of size 10.
                stickerAdapter2.notifyItemRangeInserted(stickerAdapter2.getItemCount() - newItems.size(), newItems.size());
            }
        }
        return Unit.INSTANCE;
    }
}
