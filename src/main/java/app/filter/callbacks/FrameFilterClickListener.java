package app.filter.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.manager.AdManager;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.activities.RewardCallback;
import com.zalvovel.greetings.statusMaker.fragment.ImageFrameBottomSheetFragment;

/**
 * Click handler for the frame filter screen. Kind 0 offers the rewarded ad, with RewardCallback; every other
 * value, not only 1, opens the frame bottom sheet.
 */
public final class FrameFilterClickListener implements View.OnClickListener {

    public final int kind;
    public final ImageFrameFilterActivity activity;


    @Override
    public final void onClick(View view) {

        int i = this.kind;
        ImageFrameFilterActivity artActivity = this.activity;
        switch (i) {
                 case 0:
                     AdManager.getInstance().showRewarded(artActivity, new RewardCallback(artActivity));
                        break;
                 default: {
                     ImageFrameBottomSheetFragment fragment = new ImageFrameBottomSheetFragment();
                     // The same name goes to popBackStackImmediate and to addToBackStack. Changing one without
                     // the other breaks the check below.
                     String name = artActivity.getSupportFragmentManager().getClass().getName();
                     FragmentManager manager = artActivity.getSupportFragmentManager();
                     // only adds the fragment when it is not already on the back stack
                     if (!manager.popBackStackImmediate(name, 0)) {
                         FragmentTransaction transaction = manager.beginTransaction();
                         // The four animations are set before add so they apply to this
                         // transaction.
                         transaction.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit);
                         transaction.add(R.id.container, fragment);
                         transaction.addToBackStack(name);
                         transaction.commit();
                     }
                     break;
                 }

        }
    }

      public FrameFilterClickListener(ImageFrameFilterActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
     }
}
