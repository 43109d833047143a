package com.zalvovel.greetings.greetingswishes.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.fragments.ImageListFragment;

import app.imagecustom.BaseImageActivity;

/**
 * The image list of an "IMAGES" notification: the paged cards of the list key given in
 * "list_url", with the card actions of BaseImageActivity. Back from a notification leads home.
 */
public final class ImagesListActivity extends BaseImageActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images_list);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            args.putString("key", getIntent().getStringExtra("list_url"));
            args.putString("category", getIntent().getStringExtra("type"));
            ImageListFragment fragment = new ImageListFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    @Override
    public void finish() {
        if ("notification".equals(getIntent().getStringExtra("is_from"))) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.finish();
    }
}
