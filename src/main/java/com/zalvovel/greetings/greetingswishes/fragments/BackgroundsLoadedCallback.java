/*
 * Handles each Resource that QuotesBackgroundFragment receives from its frameLive data. A
 * successful, non-empty result is copied into a new list and shown through a CreateOwnAdapter in
 * the fragment's background grid. Any other status, or a null or empty list, only logs the
 * resource's message. The fragment's binding must already be set, as onCreateView does, or the
 * call ends in an exception.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CreateOwnAdapter;
import com.zalvovel.greetings.helpers.Resource;
import android.util.Log;

import bindings.QuotesBgSelectorBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import runtime.Preconditions;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

public final class BackgroundsLoadedCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final QuotesBackgroundFragment fragment;

    public BackgroundsLoadedCallback(QuotesBackgroundFragment quotesBackgroundFragment) {
        // Arity one matches the single value that Function1.invoke receives.
        super(1);
        this.fragment = quotesBackgroundFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Object value) {
        Resource resource = (Resource) value;
        Unit unit = Unit.INSTANCE;
        if (resource.status == Resource.Status.SUCCESS) {
            Object data = resource.data;
            // A SUCCESS with null or empty data falls through to the log below, so the grid keeps
            // whatever adapter it already had.
            if (data != null && !((Collection) data).isEmpty()) {
                Object items = resource.data;
                QuotesBackgroundFragment quotesBackgroundFragment = this.fragment;
                // The new ArrayList holds the resource's elements in a list of its own, which the
                // adapter receives together with the fragment's activity; that activity is null
                // for a panel built by the no-argument constructor.
                CreateOwnAdapter createOwnAdapter = new CreateOwnAdapter(new ArrayList((Collection) items), quotesBackgroundFragment.activity);
                QuotesBgSelectorBinding quotesBgSelectorBinding = quotesBackgroundFragment.binding;
                if (quotesBgSelectorBinding != null) {
                    RecyclerView recyclerView = (RecyclerView) quotesBgSelectorBinding.list;
                    recyclerView.setAdapter(createOwnAdapter);
                    return unit;
                }
                // A null binding always ends in an exception: if the helper returns, throw null
                // raises a NullPointerException.
                Preconditions.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Reached for every non-SUCCESS status and for a SUCCESS with null or empty data; a null
        // message is printed as "null".
        Log.e("status", "error in fetching new keys:" + resource.message);
        return unit;
    }
}
