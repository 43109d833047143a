package com.zalvovel.greetings.greetingswishes.activities;

import android.net.Uri;
import android.os.Bundle;

import ads.manager.AdActivity;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;

/**
 * Shows the filter layout and logs its class name as a content selection when created.
 */
public class FilterActivity extends AdActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        Uri.parse(getIntent().getStringExtra("url"));
        MyApplication.instance2.logContentSelect(getLocalClassName());
    }

}
