/*
 * Shows the picker's images full size, one per page, and builds the picker's final answer.
 * onCreate wraps the passed Uris in an ImageModel inside a DetailPresenter, then keeps the select
 * button's text in step with whichever page is showing, both for the first page and on each page
 * change. The presenter calls back through the DetailView methods to show limits, selection text
 * or to finish, and finishPicking turns the model's selected list into the result Intent and
 * MyApplication.pickedImages. DetailPagerAdapter reads the same model, so pages and selection work
 * on one list of Uris.
 */
package com.zalvovel.greetings.imagePicker.ui.detail.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;
import com.zalvovel.greetings.imagePicker.util.RadioWithTextButton;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;

import app.clicks.MultiClickListener;
import app.clicks2.ViewClickListener;
import app.imagepicker.ui.ImagePickerConfig;
import models.ImageModel;
import presenters.DetailPresenter;
import views.DetailView;

/**
 * Full-size pages of the picker's images (the Uris under "images", opened at "position"). The
 * round button toggles the shown image's selection; done ends the picker like the other picker
 * screens: RESULT_OK with the selected Uri under "intent_path" (several: an ArrayList of Uris
 * under the same key) and the selection as MyApplication.pickedImages.
 */
public final class DetailImageActivityImagePicker extends AppCompatActivity implements DetailView {
    public static final int CLASS_INIT = 0;
    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public DetailPresenter presenter;
    public ViewPager viewPager;
    public RadioWithTextButton radioButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ArrayList<Uri> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        // The model gets the Uris (an empty list when the extra is missing), the configured
        // maximum and whether that maximum is 1.
        presenter = new DetailPresenter(new ImageModel(images == null ? new ArrayList<>() : images, ImagePickerConfig.maxSelection, ImagePickerConfig.maxSelection == 1), this);
        viewPager = findViewById(R.id.vp_detail_pager);
        radioButton = findViewById(R.id.btn_detail_select);
        viewPager.setAdapter(new DetailPagerAdapter());
        // Each page change refreshes the select button for the image now in view.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                presenter.updateSelection(presenter.model.getImage(position));
            }
        });
        // The jump to the start page is not animated; the line after it sets the button for that
        // page directly instead of relying on the page listener.
        viewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        presenter.updateSelection(presenter.model.getImage(viewPager.getCurrentItem()));
        radioButton.setOnClickListener(new ViewClickListener(this, 8));
        findViewById(R.id.btn_detail_done).setOnClickListener(new MultiClickListener(this, 11));
    }

    /** Ends the picker with the selection; with nothing selected it only says so. */
    public final void finishPicking() {
        ArrayList<Uri> selected = presenter.model.selected;
        if (selected.isEmpty()) {
            Toast.makeText(this, ImagePickerConfig.emptyMessage, Toast.LENGTH_SHORT).show();
            return;
        }
        // A copy is stored, so later changes to the model's list do not alter the published
        // selection.
        MyApplication.getInstance().pickedImages = new ArrayList<>(selected);
        Intent result = new Intent();
        // One Uri goes as a single Parcelable and several as an ArrayList under the same key, so a
        // receiver has to handle both shapes.
        if (selected.size() == 1) {
            result.putExtra(PickerActivityImagePicker.EXTRA_INTENT_PATH, selected.get(0));
        } else {
            result.putParcelableArrayListExtra(PickerActivityImagePicker.EXTRA_INTENT_PATH, new ArrayList<>(selected));
        }
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void showLimitReached(int maxCount) {
        Toast.makeText(this, ImagePickerConfig.maxReachedMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finishSelection() {
        finishPicking();
    }

    @Override
    public void showSelection(String text) {
        // radioButton is assigned only after the presenter is built, so a call that arrives before
        // then is skipped.
        if (radioButton != null) radioButton.setText(text);
    }

    public final class DetailPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return presenter.model.images.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a fresh ImageView added to the container and returned as the page's key
            // object; destroyItem removes it again, and isViewFromObject matches by identity
            // because the key is the view itself.
            ImageView imageView = new ImageView(container.getContext());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(imageView).load(presenter.model.getImage(position)).fitCenter().into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
