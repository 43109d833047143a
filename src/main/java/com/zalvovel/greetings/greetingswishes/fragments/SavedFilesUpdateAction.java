/*
 * Refills the saved-files list when the fragment receives a new list of saved files. It first
 * empties the adapter and resets its ad counters. It then appends only entries whose file still
 * exists on disk, with a "native_ad" marker placed between them. The gap between markers starts at
 * 4 entries and grows by the configured incremental count after each marker.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import app.adapters.SavedFilesAdapter;
import app.support.functional.Unit;
import ads.manager.AdManager;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import app.entities.SavedFile;
import kotlin.jvm.internal.Lambda;
import runtime.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SavedFilesUpdateAction extends Lambda implements Function1 {
    public final SavedFilesFragment fragment;

    public SavedFilesUpdateAction(SavedFilesFragment savedFilesFragment) {
        // Arity 1: invoke takes the single list argument.
        super(1);
        this.fragment = savedFilesFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        SavedFilesFragment savedFilesFragment = this.fragment;
        SavedFilesAdapter savedFilesAdapter = savedFilesFragment.savedFilesAdapter;
        if (savedFilesAdapter != null) {
            int size = savedFilesAdapter.items.size();
            // Old rows are removed and the counters reset even when the new list is empty.
            if (size != 0) {
                savedFilesAdapter.items.clear();
                savedFilesAdapter.maxVisible = 4;
                savedFilesAdapter.pendingIndex = 0;
                savedFilesAdapter.notifyItemRangeRemoved(0, size);
            }
        }
        SavedFilesAdapter currentAdapter = savedFilesFragment.savedFilesAdapter;
        if (currentAdapter != null) {
            // A null list throws here, before anything is added.
            Preconditions.checkNotNullExpressionValue(list, "savedFiles");
            Logger2.log("NATIVE_AD_COUNT_INTERVEL:4");
            ArrayList visibleItems = new ArrayList();
            // An empty list gives -1, so the loop is skipped and nothing is appended.
            int lastIndex = list.size() - 1;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    SavedFile savedFile = (SavedFile) list.get(index);
                    // Entries whose file has been deleted are dropped and do not advance
                    // pendingIndex.
                    if (new File(savedFile.path).exists()) {
                        int pending = currentAdapter.pendingIndex;
                        // insert a native ad slot every maxVisible entries
                        if (!(pending == 0 || pending % currentAdapter.maxVisible != 0)) {
                            visibleItems.add("native_ad");
                            currentAdapter.pendingIndex = 0;
                            currentAdapter.maxVisible = AdManager.getInstance().config.getNativeFeedIncrementalCount() + currentAdapter.maxVisible;
                        }
                        visibleItems.add(list.get(index));
                        currentAdapter.pendingIndex++;
                    }
                    // Stops after the last index.
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
            ArrayList items = currentAdapter.items;
            // New rows go after any existing ones; the adapter was emptied above only when it held
            // rows.
            items.addAll(visibleItems);
            currentAdapter.notifyItemRangeInserted(items.size() - visibleItems.size(), items.size());
        }
        return Unit.INSTANCE;
    }
}
