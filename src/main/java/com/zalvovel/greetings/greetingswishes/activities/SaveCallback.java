/*
 * Receives the image compression result for QuotesSelectorActivity and continues on its UI thread
 * with the activity and the temp file path chosen when compression started.
 */
package com.zalvovel.greetings.greetingswishes.activities;

import android.app.Activity;

import app.background.ActionRunnable;

import app.mediaprocessing.VideoCompressor;

public final class SaveCallback implements VideoCompressor.FileCallback {

    public final QuotesSelectorActivity activity;
    public final String path;

    public SaveCallback(QuotesSelectorActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void onFileCompressed(String tempFile) {
        // The path given at construction is handed on, not the reported one.
        String path = this.path;
        Activity activity = this.activity;
        // runOnUiThread moves the follow-up onto the main thread, whichever thread reports
        // completion.
        activity.runOnUiThread(new ActionRunnable(4, activity, path));
    }

}
