// Stand-in for the photo-filter library's ThumbnailsManager (com.zomato.photofilters, not served by a registry):
// holds the thumbnails queued for filtering.
package com.zomato.photofilters.utils;

import java.util.ArrayList;
import java.util.List;

public final class ThumbnailsManager {
    private static final List<ThumbnailItem> filterThumbs = new ArrayList<>(10);

    private ThumbnailsManager() {
    }

    public static void clearThumbs() {
        filterThumbs.clear();
    }
}
