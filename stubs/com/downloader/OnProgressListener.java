// Stand-in for PRDownloader's OnProgressListener (not served by any registry): told the bytes written so far (on the main thread).
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
