package app.imagecustom;

import com.google.android.play.core.install.InstallState;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

/**
 * Receives InstallState updates. Any other object passed to a() fails the cast with
 * ClassCastException.
 */
public final class AppUpdateStateListener implements qa.a_2
{
    public final HomeActivity activity;
    @Override
    public final void a(Object obj) {
        InstallState state = (InstallState)obj;
        HomeActivity activity = this.activity;
        // Unregister the activity's listener once the install status reaches 7.
        if (state.c() == 7) {
            // The listener removed is the one stored on the activity, which may be a different
            // object from this one.
            AppUpdateStateListener listener = activity.installStateListener;
            ja.b_2 manager = activity.appUpdateManager;
            manager.d(listener);
        }
    }


public AppUpdateStateListener(HomeActivity homeActivity) {


    super();

    this.activity = homeActivity;

    }
}
