package com.zalvovel.greetings.greetingswishes.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import ads.manager.AdActivity;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.MyApplication;

public final class ThankYouActivity extends AdActivity {

    public final static int NO_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_thank_you);

        // This clears the ready flag that SplashActivity sets in onPostCreate.
        MyApplication.instance2.appReady = false;

        // The cache is cleared when launchedCount + 1 is a multiple of 5, for example at stored
        // counts 4, 9 and 14. The count is only read here, never incremented.
        if (((MyApplication.instance2.getPrefInt("launchedCount") + 1) % 5) == 0) {
            MyApplication.instance2.clearCache(false);
        }

        Animation fadein = AnimationUtils.loadAnimation(
                this, R.anim.enter_from_bottom);

        Animation fadeindelay = AnimationUtils.loadAnimation(
                this, R.anim.enter_from_bottom_delay);
        findViewById(R.id.tv_thankyou_container).startAnimation(fadein);
        findViewById(R.id.tv_thankyou_2).startAnimation(fadeindelay);

        // The screen closes itself 2000 ms after creation.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            finish();
        }, 2000L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Runtime.getRuntime().gc();
    }
}
