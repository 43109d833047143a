/*
 * Supplies the five pages of a ViewPager2 for the create-your-own screen, building a new fragment
 * for each position and passing the hosting activity to each one.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity;
import com.zalvovel.greetings.greetingswishes.fragments.BackgroundFilterFragment;
import com.zalvovel.greetings.greetingswishes.fragments.CustomBgFragment;
import com.zalvovel.greetings.greetingswishes.fragments.CustomColorFragment;
import com.zalvovel.greetings.greetingswishes.fragments.FontPickerFragment;
import com.zalvovel.greetings.greetingswishes.fragments.QuotesBackgroundFragment;

public final class CreateOwnPagerAdapter extends FragmentStateAdapter {

    public final CreateOwnActivity activity;
    /**
     * Passed only to the color page at position 2.
     */
    public final int tabType;

    public CreateOwnPagerAdapter(CreateOwnActivity activity, int tabType) {
        super(activity);
        this.activity = activity;
        this.tabType = tabType;
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so createFragment is only asked for positions 0 to 4 and needs one
        // case per page; the order of the cases is the page order.
        return 5;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new QuotesBackgroundFragment(activity);
            case 1:
                return new FontPickerFragment(activity);
            case 2:
                return new CustomColorFragment(activity, tabType);
            case 3:
                return new CustomBgFragment(activity);
            case 4:
                return new BackgroundFilterFragment(activity);
            // Not reached while getItemCount returns 5; any other position would get the first
            // page's fragment again.
            default:
                return new QuotesBackgroundFragment(activity);
        }
    }
}
