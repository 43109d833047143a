/*
 * Plain holder of the collection screen's root, tab strip, banner slot and pager; the caller finds
 * and passes every view.
 */
package layouts;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_image_collection: the tabs and pages of ContentListFragment.
 */
public final class QuotesBinding {

  public final ConstraintLayout root;

  public final TabLayout tabLayout; // R.id.collection_list

  public final LinearLayout rlBannerHolder; // R.id.rl_banner_holder

  public final ViewPager2 viewPager; // R.id.view_pager

  /**
   * Stores the views as given; none are checked for null.
   */
  public QuotesBinding(ConstraintLayout root, TabLayout tabLayout, LinearLayout rlBannerHolder, ViewPager2 viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.rlBannerHolder = rlBannerHolder;
    this.viewPager = viewPager;
  }
}
