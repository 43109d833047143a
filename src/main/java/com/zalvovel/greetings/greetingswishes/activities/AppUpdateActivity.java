package com.zalvovel.greetings.greetingswishes.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvovel.greetings.R;

import app.clicks.MultiClickListener;
import app.clicks2.ViewClickListener;

/**
 * Announces a new version from an "update" notification: the "version" and the "content" lines
 * it lists. Update opens the store page; close just leaves.
 */
public final class AppUpdateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        String version = getIntent().getStringExtra("version");
        ((TextView) findViewById(R.id.version)).setText(version == null ? "" : version);
        ((TextView) findViewById(R.id.content)).setText(getIntent().getStringExtra("content"));
        findViewById(R.id.update).setOnClickListener(new MultiClickListener(this, 5));
        findViewById(R.id.close).setOnClickListener(new ViewClickListener(this, 3));
    }
}
