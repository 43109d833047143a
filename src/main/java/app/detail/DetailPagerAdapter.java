/*
 * Pages through a list of image URIs in a ViewPager. Each page inflates the detail_item layout,
 * adds it to the container and asks the ImageLoader to show the URI at that position. The inflated
 * view itself serves as the page key, which destroyItem later removes from the container.
 */
package app.detail;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalvovel.greetings.R;

import app.imageloading.ImageLoader;

import androidx.viewpager.widget.PagerAdapter;

import runtime.Preconditions;

import java.util.List;

import kotlin.collections.EmptyList;
import java.util.Collections;

public final class DetailPagerAdapter
        extends PagerAdapter {
    public final ImageLoader imageLoader;

    /**
     * The list starts out empty, so the pager shows no pages until this field is replaced.
     */
    public List<? extends Uri> imageUris;

    @Override
    public int getCount() {
        return this.imageUris.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so each view is checked against
        // its own key.
        return Preconditions.areEqual(view, object);
    }

    public DetailPagerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.imageUris = EmptyList.INSTANCE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object targetObject) {
        // The key is cast to ConstraintLayout, so the root of detail_item must be a
        // ConstraintLayout or the cast fails.
        if (container instanceof ViewPager)
            container.removeView((ConstraintLayout) targetObject);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without attaching it, then added to the container explicitly before
        // the image is bound.
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.detail_item, container, false);
        container.addView(itemView);
        ImageLoader loader = this.imageLoader;

        if (loader != null) {
            View view = itemView.findViewById(R.id.img_detail_image);
            ImageView imageView = (ImageView) view;
            loader.showImage(imageView, this.imageUris.get(position));
        }

        return itemView;
    }

}
