/*
 * Media scan completion callback that ignores both the path and the Uri.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class NoOpScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
