/*
 * Handles one Resource passed to invoke. When its status is SUCCESS and its data is a non-empty
 * list, it wraps that list in a NewCategoryList and hands the wrapper to the HomeFragment item
 * adapter through replaceItem. Otherwise it only logs the resource message.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import com.zalvovel.greetings.helpers.Resource;




import models.NewCategoryList;

import logging.DebugLog;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.util.Log;

public final class CategoryListObserver extends Lambda<Unit> implements Function1<Object, Unit> {

    public final HomeFragment homeFragment;

    @Override
    public Unit invoke(Object obj) {

        // invoke expects a non-null Resource, because the cast and the status read right after it
        // depend on that.
        Resource resource = (Resource) obj;
        Resource.Status status = resource.status;
        Resource.Status status2 = Resource.Status.SUCCESS;
        if (status != status2) {
            Log.e("status", "error in fetching categoryListFilesResponseData:" + resource.message);
        } else if (resource.data == null || ((Collection) resource.data).isEmpty()) {
            // A successful resource whose payload is null or empty is logged the same way as a
            // failed status, so in both cases the adapter is left untouched.
            Log.e("status", "error in fetching categoryListFilesResponseData:" + resource.message);
        } else {
            NewCategoryList NewCategoryList2 = new NewCategoryList();
            List listData = (List) resource.data;
            NewCategoryList2.setList(listData);
            // The adapter receives the NewCategoryList wrapper, not the raw list.
            homeFragment.getItemAdapter().replaceItem(NewCategoryList2);
        }

        return Unit.INSTANCE;
    }

    public CategoryListObserver(HomeFragment HomeFragment) {
        // The arity of 1 matches the single parameter of Function1.
        super(1);
        homeFragment = HomeFragment;
    }
}
