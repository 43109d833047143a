/*
 * Watches the install state of an in-app update. Once the state reports INSTALLED, it removes the
 * activity's stored listener from the activity's update manager. Other states are ignored.
 */
package app.imagecustom;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

public final class AppUpdateStateListener implements InstallStateUpdatedListener
{
    public final HomeActivity activity;
    @Override
    public final void onStateUpdate(InstallState obj) {
        InstallState state = (InstallState)obj;
        HomeActivity activity = this.activity;
        // Unregister the activity's listener once the install status is INSTALLED.
        if (state.installStatus() == InstallStatus.INSTALLED) {
            // The field read here is the activity's own listener, not necessarily this instance,
            // so it must hold the listener that was registered for the removal to take effect.
            AppUpdateStateListener listener = activity.appUpdateStateListener;
            AppUpdateManager manager = activity.appUpdateManager;
            manager.unregisterListener(listener);
        }
    }


public AppUpdateStateListener(HomeActivity homeActivity) {


    super();

    this.activity = homeActivity;

    }
}
