// Stand-in for the photo-filter library's SubFilter (com.zomato.photofilters, not served by a registry).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** One step of a Filter: takes the pixels of the bitmap and returns the changed bitmap. */
public interface SubFilter {
    Bitmap process(Bitmap inputImage);
}
