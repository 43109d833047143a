package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import com.zalvovel.greetings.helpers.Resource;

import core.UnitValue;

import functions.Callback1;

import lang.LambdaImpl;

import models.NewCategoryList;

import logging.DebugLog;

import java.util.Collection;
import java.util.List;

/**
 * Observer for the category list resource. It appends one NewCategoryList item to the home adapter
 * for each successful, non-empty emission.
 */
public final class CategoryListObserver extends LambdaImpl implements Callback1 {

    public final HomeFragment homeFragment;

    @Override
    public Object invoke(Object obj) {

        Resource resource = (Resource) obj;
        Resource.Status status = resource.status;
        Resource.Status status2 = Resource.Status.SUCCESS;
        // A failed status and an empty or null success log the same message, so the log alone
        // cannot tell them apart.
        if (status != status2) {
            DebugLog.error(new StringBuilder("error in fetching categoryListFilesResponseData:"), resource.message);
        } else if (resource.data == null || ((Collection) resource.data).isEmpty()) {
            DebugLog.error(new StringBuilder("error in fetching categoryListFilesResponseData:"), resource.message);
        } else {
            NewCategoryList NewCategoryList2 = new NewCategoryList();
            List listData = (List) resource.data;
            NewCategoryList2.setList(listData);
            homeFragment.getItemAdapter().addItem(NewCategoryList2);
        }

        return UnitValue.INSTANCE;
    }

    public CategoryListObserver(HomeFragment HomeFragment) {
        super(1);
        homeFragment = HomeFragment;
    }
}
