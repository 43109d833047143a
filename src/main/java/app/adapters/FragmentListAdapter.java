/*
 * Feeds a ViewPager2 from fragments registered in order with addFragment. That method appends each
 * fragment and its title at the same index, so titles.get(i) labels fragments.get(i).
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import runtime.Preconditions;

import base.BaseFragment;

import java.util.ArrayList;

public final class FragmentListAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> fragments;
    public final ArrayList<String> titles;

    public FragmentListAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        this.fragments = new ArrayList<Fragment>();
        this.titles = new ArrayList<String>();
        Preconditions.checkNotNull(fragmentActivity);
    }

    public final void addFragment(BaseFragment fragment, String title) {
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    public final int getItemCount() {
        return this.fragments.size();
    }

    public final Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one, so page count and contents
        // come only from what addFragment added.
        Fragment fragment = this.fragments.get(position);
        return fragment;
    }
}
