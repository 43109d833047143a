package app.imagecustom;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.utils.MyApplication;

import bindings.HomeBinding;

/**
 * Recolours the floating action button on every navigation change. The status destination gets one
 * icon and background tint pair, and every other destination gets the other pair.
 */
public final class HomeNavListener implements i1.h_2.b_2 {
    public final HomeActivity activity;

    public HomeNavListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void a(i1.h_2 navController, i1.p_2 navDestination) {
        int homeInit = HomeActivity.NO_ID;
        HomeActivity homeActivity = this.activity;
        eg.h_2.f(homeActivity, "this$0");
        eg.h_2.f(navDestination, "navDestination");
        // Both branches set both tints, so leaving the status destination fully restores the
        // button's colours.
        if (navDestination.o == R.id.navigation_status) {
            HomeBinding iconBinding = homeActivity.binding;
            eg.h_2.c(iconBinding);
            ((FloatingActionButton) iconBinding.fab).setImageTintList(ColorStateList.valueOf(Color.parseColor("#C9356C")));
            HomeBinding backgroundBinding = homeActivity.binding;
            eg.h_2.c(backgroundBinding);
            FloatingActionButton floatingActionButton = (FloatingActionButton) backgroundBinding.fab;
            floatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(b0.a_2.getColor(homeActivity, R.color.toolbarColor)));
        } else {
            HomeBinding backgroundBinding = homeActivity.binding;
            eg.h_2.c(backgroundBinding);
            FloatingActionButton floatingActionButton = (FloatingActionButton) backgroundBinding.fab;
            floatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(b0.a_2.getColor(homeActivity, R.color.alpha_bg)));
            HomeBinding iconBinding = homeActivity.binding;
            eg.h_2.c(iconBinding);
            ((FloatingActionButton) iconBinding.fab).setImageTintList(ColorStateList.valueOf(Color.parseColor("#353535")));
        }
        // navDestination.k is both logged and sent to analytics on every destination change.
        Log.d("status", "onMenuOpened:" + navDestination.k);
        MyApplication.instance.logContentSelect("Selected Menu:" + navDestination.k);
    }
}
