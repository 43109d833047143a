// Stand-in for PRDownloader's OnPauseListener (not served by any registry): told when a download is paused (on the main thread).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
