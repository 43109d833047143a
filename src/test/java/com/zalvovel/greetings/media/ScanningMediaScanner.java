/*
 * A Robolectric shadow of MediaScannerConnection.scanFile: each path is appended to the static
 * scanned list and, when a callback is given, onScanCompleted is posted to the main looper with a
 * file Uri of that path, so it only runs once the test idles that looper. The list outlives a
 * test, so tests clear it first.
 */
package com.zalvovel.greetings.media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The media scanner for tests: records each path and answers the scan callback, as the device does. */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScanner {
    public static final List<String> scanned = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            scanned.add(path);
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, Uri.fromFile(new File(path))));
            }
        }
    }
}
