/*
 * For a SUCCESS Resource with a non-empty list, creates a HomeCardAdapter over that list and the
 * fragment, then passes it to the fragment item adapter through replaceItem. Any other case only
 * logs the resource message.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import app.adapters.HomeCardAdapter;

import com.zalvovel.greetings.helpers.Resource;




import logging.DebugLog;
import logging.Logger2;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

public final class QuotesBgListObserver extends Lambda<Unit> implements Function1<Object, Unit> {

    public final HomeFragment homeFragment;


    @Override
    public Unit invoke(Object obj) {
        Resource resource = (Resource) obj;
        // The conditions are evaluated left to right, so the Collection cast runs only after data
        // is known to be non-null.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null && !((Collection) resource.data).isEmpty()) {

            List list = (List) resource.data;
            // A new HomeCardAdapter is created for every qualifying call. That adapter is itself
            // handed to the outer item adapter.
            HomeCardAdapter createOwnCardAdapter = new HomeCardAdapter(list, homeFragment);
            Logger2.info("CreateOwnCardAdapter :quotesBgListResponseData:" + list.size());
            homeFragment.getItemAdapter().replaceItem(createOwnCardAdapter);

        } else {
            // This branch covers a non-SUCCESS status as well as null or empty data.
            Log.e("status", "error in fetching new keys:" + resource.message);
        }
        return Unit.INSTANCE;
    }

    public QuotesBgListObserver(HomeFragment HomeFragment) {
        super(1);
        homeFragment = HomeFragment;
    }
}
