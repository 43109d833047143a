package app.filter.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import ads.manager.AdManager;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.statusMaker.activities.ImageFrameFilterActivity;
import com.zalvovel.greetings.statusMaker.fragment.ImageFrameBottomSheetFragment;

/**
 * Click handler for the frame filter screen. Kind 0 shows an ad with SaveAdCallback; every other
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
                     AdManager.getInstance().showAdWithListener(artActivity, new ImageFrameFilterActivity.SaveAdCallback(artActivity));
                        break;
                 default: {
                     ImageFrameBottomSheetFragment fragment = new ImageFrameBottomSheetFragment(artActivity);
                     // The same name goes to manager.U and to transaction.c. Changing one without
                     // the other breaks the check below.
                     String name = artActivity.getSupportFragmentManager().getClass().getName();
                     FragmentManager manager = artActivity.getSupportFragmentManager();
                     // only adds the fragment when it is not already on the back stack
                     if (!manager.U(-1, 0, name)) {
                         androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
                         // The four animations are set before transaction.e so they apply to this
                         // transaction.
                         transaction.b = R.anim.enter;
                         transaction.c = R.anim.exit;
                         transaction.d = R.anim.pop_enter;
                         transaction.e = R.anim.pop_exit;
                         transaction.e(fragment, com.player.autoplayer.R.id.container);
                         transaction.c(name);
                         transaction.g();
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
