package com.zalvovel.greetings.greetingswishes.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Media scan completion callback: kind 0 stays silent, and any other kind logs the scanned path at
 * info level.
 */
public final class ScanLogListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public ScanLogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String str, Uri uri) {
        if (this.kind == 0) {
            return;
        }
        Log.i("TAG", "Finished scanning " + str);
    }
}
