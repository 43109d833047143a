/*
 * Handles the result of an app-update availability query as a one-argument Kotlin function. When
 * an update is available and the flexible update type is allowed, it starts the flexible update
 * flow through the activity's update manager. Any other availability or type does nothing. It
 * returns Unit.INSTANCE in every case, as a Function1 standing in for a Kotlin lambda must.
 */
package app.imagecustom;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AppUpdateInfoCallback extends Lambda implements Function1
{
    /**
     * Request code passed to startUpdateFlowForResult; the activity's result callback receives
     * this same value, so any result handling keyed on it must use it too.
     */
    public static final int UPDATE_REQUEST_CODE = 530;
    public final HomeActivity activity;
    @Override
    public final Object invoke(Object info) {


        AppUpdateInfo updateInfo = (AppUpdateInfo) info;
        HomeActivity activity = this.activity;
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            if (updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

            // A SendIntentException from launching the flow is logged and swallowed, so the update
            // just does not start.
            try {
                AppUpdateManager manager = activity.appUpdateManager;
                manager.startUpdateFlowForResult(updateInfo, AppUpdateType.FLEXIBLE, activity, UPDATE_REQUEST_CODE);
            } catch (IntentSender.SendIntentException sendIntentException) {
                sendIntentException.printStackTrace();
                Log.d("status", "Update flow failed! " + sendIntentException.getMessage());
            }
            }
        }
        return Unit.INSTANCE;
    }


public AppUpdateInfoCallback(HomeActivity activity) {


    // Arity 1 matches the single argument declared by Function1.
    super(1);
    this.activity = activity;

    }
}
