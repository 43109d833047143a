// Stand-in for PRDownloader's Priority (not served by any registry): order of queued downloads.
package com.downloader;

public enum Priority {
    LOW,
    MEDIUM,
    HIGH,
    IMMEDIATE
}
