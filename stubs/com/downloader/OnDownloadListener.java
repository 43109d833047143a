// Stand-in for PRDownloader's OnDownloadListener (not served by any registry): told when a download has finished or failed (on the main thread).
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();
    void onError(Error error);
}
