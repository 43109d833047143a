/*
 * Receives the Resource from loading sticker collections and fills the collection list of
 * StickerBottomSheetFragment. Only a SUCCESS result carrying a non-empty list has any effect. In
 * that case it hides the empty placeholder, installs a new StickerCollectionAdapter, selects the
 * first collection and asks the fragment to load page 0. Any other status, and a null or empty
 * list, leave the UI unchanged. It returns Unit so it can be used as a Kotlin Function1.
 */
package app.photoedit.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapters.StickerCollectionAdapter;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.photoediting.StickerBottomSheetFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class CollectionLoadCallback extends Lambda implements Function1 {
    public final StickerBottomSheetFragment fragment;

    public CollectionLoadCallback(StickerBottomSheetFragment stickerBottomSheetFragment) {
        super(1);
        this.fragment = stickerBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        if (resource.status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            List list = (List) data;
            if (list != null && !((Collection) list).isEmpty()) {
                StickerBottomSheetFragment stickerBottomSheetFragment = this.fragment;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the placeholder is hidden
                // only if it is currently shown.
                if (((ConstraintLayout) stickerBottomSheetFragment.getBinding().emptyLayout).getVisibility() == 0) {
                    ((ConstraintLayout) stickerBottomSheetFragment.getBinding().emptyLayout).setVisibility(8);
                }
                Intrinsics.checkNotNullExpressionValue(data, "it.data");
                List collections = (List) data;
                Context requireContext = stickerBottomSheetFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // Each successful result builds a fresh adapter that replaces the previous one,
                // and the fragment itself is passed as the adapter's listener.
                StickerCollectionAdapter stickerCollectionAdapter = new StickerCollectionAdapter(collections, stickerBottomSheetFragment, requireContext);
                ((RecyclerView) stickerBottomSheetFragment.getBinding().collectionsRecyclerView).setAdapter(stickerCollectionAdapter);
                // Preselect the first collection and load its first page
                if (!((Collection) collections).isEmpty()) {
                    // selectedCollection has to be assigned before loadPage(0), since the page
                    // request runs right after it.
                    stickerBottomSheetFragment.selectedCollection = (VideoCollectionData) collections.get(0);
                    stickerBottomSheetFragment.loadPage(0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
