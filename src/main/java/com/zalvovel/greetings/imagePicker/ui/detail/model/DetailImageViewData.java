package com.zalvovel.greetings.imagePicker.ui.detail.model;

import android.net.Uri;

/**
 * An image shown full size by the picker.
 */
public final class DetailImageViewData {
    public final Uri uri;

    public DetailImageViewData(Uri uri) {
        this.uri = uri;
    }
}
