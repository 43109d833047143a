/*
 * Receives Resource results for the music-category list. On success with a non-empty list, it
 * appends the items to CollectionAdapter.items and announces only the inserted range. Any other
 * result is ignored, and Unit is returned either way.
 */
package com.zalvovel.greetings.statusMaker.fragment;

import adapters.CollectionAdapter;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class CollectionResultObserver extends Lambda implements Function1 {
    public final CollectionAdapter adapter;

    public CollectionResultObserver(CollectionAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object value) {
        Resource it = (Resource) value;
        if (it.status == Resource.Status.SUCCESS && (it.data != null && !((List<?>) it.data).isEmpty())) {
            List list = (List) it.data;
            ArrayList<VideoCollectionData> items = adapter.items;
            items.addAll(list);
            // The range starts at the old size: with 10 existing items and 5 new ones, the size
            // becomes 15, so rows 10 to 14 are announced.
            adapter.notifyItemRangeInserted(items.size() - list.size(), list.size());
        }
        return Unit.INSTANCE;
    }
}
