package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import app.adapters.HomeCardAdapter;

import com.zalvovel.greetings.helpers.Resource;

import core.UnitValue;

import functions.Callback1;

import lang.LambdaImpl;

import logging.DebugLog;
import logging.Logger2;

import java.util.Collection;
import java.util.List;

public final class QuotesBgListObserver extends LambdaImpl implements Callback1 {

    public final HomeFragment homeFragment;


    @Override
    public Object invoke(Object obj) {
        Resource resource = (Resource) obj;
        // Only a successful, non-null, non-empty list builds a card. Every other case logs and
        // adds nothing.
        if (resource.status == Resource.Status.SUCCESS && resource.data != null && !((Collection) resource.data).isEmpty()) {

            List list = (List) resource.data;
            // A new card adapter is created on every emission, so repeated successes append
            // repeated cards.
            HomeCardAdapter createOwnCardAdapter = new HomeCardAdapter(list, homeFragment);
            Logger2.info("CreateOwnCardAdapter :quotesBgListResponseData:" + list.size());
            homeFragment.getItemAdapter().addItem(createOwnCardAdapter);

        } else {
            DebugLog.error(new StringBuilder("error in fetching new keys:"), resource.message);
        }
        return UnitValue.INSTANCE;
    }

    public QuotesBgListObserver(HomeFragment HomeFragment) {
        super(1);
        homeFragment = HomeFragment;
    }
}
