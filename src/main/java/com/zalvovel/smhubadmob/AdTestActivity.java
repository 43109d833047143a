/*
 * A test screen that fills a container with a native ad when it is created. Each time a text view
 * is tapped it shows a rewarded ad, and AdTestRewardListener reports the outcome.
 */
package com.zalvovel.smhubadmob;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads2.LayoutIds;
import app.ads2.ViewIds;

import ads.manager.AdActivity;
import ads.manager.AdManager;

public final class AdTestActivity extends AdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ad_test);
        FrameLayout adContainer = findViewById(ViewIds.native_view_holder);
        TextView rewardAd = findViewById(ViewIds.test_reward_ad);

        loadNativeAd(adContainer);

        // Each tap builds a fresh listener that is bound to this activity.
        rewardAd.setOnClickListener(view -> {
            AdManager.getInstance().showRewarded(this, new AdTestRewardListener(this));
        });
    }

}
