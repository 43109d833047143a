/*
 * Navigation listener that only logs the new destination's label under the "status" tag on each
 * destination change; it changes no state and ignores the arguments.
 */
package app.imagecustom;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;


public final class ContentListNavListener implements NavController.OnDestinationChangedListener {
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle arguments) {
        Log.d("status", "onMenuOpened:" + navDestination.getLabel());
    }
}
