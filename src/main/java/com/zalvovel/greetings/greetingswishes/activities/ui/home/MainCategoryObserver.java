package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import com.google.gson.Gson;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.utils.MyApplication;

import core.UnitValue;

import diagnostics.ErrorLogger;

import functions.Callback1;

import lang.LambdaImpl;

import models.CategoryListFiles;

import logging.Logger2;

import java.util.Collection;
import java.util.List;

public final class MainCategoryObserver extends LambdaImpl implements Callback1 {

    public final HomeFragment homeFragment;

    @Override
    public Object invoke(Object obj) {

        // Status is not checked here: any non-empty list is shown, while a null resource or an
        // empty list does nothing and logs nothing.
        Resource resource = (Resource) obj;
        List listData = resource != null ? (List) resource.data : null;
        if (listData != null && !((Collection) resource.data).isEmpty()) {
            CategoryListFiles mainCategory = new CategoryListFiles();
            List list = (List) resource.data;
            mainCategory.setList(list);
            // The item is added before serialization, so a Gson or storage failure below still
            // leaves it displayed.
            homeFragment.getItemAdapter().addItem(mainCategory);

            try {
                Gson gson = new Gson();
                String jsonString = gson.toJson(mainCategory);
                // The list is saved as JSON under "mainCategory", and failures are only logged.
                MyApplication.instance2.setString("mainCategory", jsonString);

            } catch (Exception e) {
                ErrorLogger.logException(e, new StringBuilder("e:"));
            }

            Logger2.info("categoryListFilesResponseData :" + list.size());

        }
        return UnitValue.INSTANCE;
    }

    public MainCategoryObserver(HomeFragment HomeFragment) {
        super(1);
        homeFragment = HomeFragment;
    }
}
