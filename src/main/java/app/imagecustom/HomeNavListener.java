/*
 * Restyles the home screen's floating action button each time navigation reaches a new
 * destination. The status destination gets a fixed hex icon tint and the toolbarColor background.
 * Every other destination gets the alpha_bg background and a different fixed icon tint.
 */
package app.imagecustom;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;
import com.zalvovel.greetings.utils.MyApplication;

import bindings.ActivityGreetingBinding;

public final class HomeNavListener implements NavController.OnDestinationChangedListener {
    public final HomeActivity activity;

    public HomeNavListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        HomeActivity homeActivity = this.activity;
        // Only navigation_status takes this branch. Both tints are set on every change, so moving
        // between destinations never leaves a tint over from the previous one.
        if (navDestination.getId() == R.id.navigation_status) {
            ActivityGreetingBinding iconBinding = homeActivity.binding;
            ((FloatingActionButton) iconBinding.fab).setImageTintList(ColorStateList.valueOf(Color.parseColor("#C9356C")));
            ActivityGreetingBinding backgroundBinding = homeActivity.binding;
            FloatingActionButton floatingActionButton = (FloatingActionButton) backgroundBinding.fab;
            floatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(homeActivity, R.color.toolbarColor)));
        } else {
            ActivityGreetingBinding backgroundBinding = homeActivity.binding;
            FloatingActionButton floatingActionButton = (FloatingActionButton) backgroundBinding.fab;
            // This branch sets the background before the icon tint, the reverse of the status
            // branch; since both are always set, the order changes nothing visible.
            floatingActionButton.setSupportBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(homeActivity, R.color.alpha_bg)));
            ActivityGreetingBinding iconBinding = homeActivity.binding;
            ((FloatingActionButton) iconBinding.fab).setImageTintList(ColorStateList.valueOf(Color.parseColor("#353535")));
        }
        // navDestination.getLabel() is both logged and sent to analytics on every destination change.
        Log.d("status", "onMenuOpened:" + navDestination.getLabel());
        // If the destination has no label, both the log line and the analytics message contain the
        // text "null".
        MyApplication.instance2.logContentSelect("Selected Menu:" + navDestination.getLabel());
    }
}
