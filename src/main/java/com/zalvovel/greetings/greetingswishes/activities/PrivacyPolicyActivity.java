package com.zalvovel.greetings.greetingswishes.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.utils.Utils;

import app.clicks.SecondaryClickListener;

/**
 * Shows the privacy policy text of the app (raw resource pp), opened from the drawer.
 */
public final class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ((TextView) findViewById(R.id.policy_text)).setText(Utils.readRawResource(this));
        findViewById(R.id.back).setOnClickListener(new SecondaryClickListener(this, 4));
    }
}
