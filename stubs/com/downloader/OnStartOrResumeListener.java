// Stand-in for PRDownloader's OnStartOrResumeListener (not served by any registry): told when a download starts (on the main thread).
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
