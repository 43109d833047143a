package app.imagecustom;

import android.content.IntentSender;
import android.util.Log;

import com.zalvovel.greetings.greetingswishes.activities.HomeActivity;

/**
 * Runs on the update info result and starts the update flow only when field a equals 2 and a(...)
 * returns a non-null value.
 */
public final class AppUpdateInfoCallback extends eg.i_2 implements dg.l_2
{
    public final HomeActivity activity;
    @Override
    public final Object e(Object info) {


        ja.a_2 updateInfo = (ja.a_2) info;
        HomeActivity activity = this.activity;
        if (updateInfo.a == 2) {
            if (updateInfo.a(ja.c_2.c()) != null) {

            try {
                ja.b_2 manager = activity.appUpdateManager;
                manager.a(updateInfo, activity);
            } catch (IntentSender.SendIntentException sendIntentException) {
                sendIntentException.printStackTrace();
                Log.d("status", "Update flow failed! " + sendIntentException.getMessage());
            }
            }
        }
        return tf.h_2.a;
    }


public AppUpdateInfoCallback(HomeActivity activity) {


    super(1);
    this.activity = activity;

    }
}
