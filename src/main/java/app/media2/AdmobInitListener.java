/*
 * Receives the Mobile Ads SDK's initialization-complete callback and passes the stored
 * AdCallback's settings and adOptions to the AdmobManager singleton. The settings are applied
 * first, then ads are initialized with the MyApplication given to the constructor.
 */
package app.media2;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zalvovel.greetings.utils.MyApplication;

import app.ads.AdmobManager;
import adunits.AdCallback;

public final class AdmobInitListener implements OnInitializationCompleteListener {

    public final MyApplication app;
    public final AdCallback callback;

    public AdmobInitListener(final MyApplication app, final AdCallback callback) {
        this.app = app;
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MyApplication application = MyApplication.instance2;
        MyApplication app = this.app;
        Log.d("status", "Admob initialized");

        AdmobManager adManager = AdmobManager.getInstance();
        AdCallback callback = this.callback;
        // Settings are applied before initAds runs on the same singleton.
        adManager.applySettings(callback.settings);
        // Uses the constructor's application, not the static instance2 read above.
        AdmobManager.getInstance().initAds(app, callback.adOptions);

    }
}
