// Stand-in for PRDownloader's OnCancelListener (not served by any registry): told when a download is cancelled (on the main thread).
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
