package com.zalvovel.greetings.imagePicker.ui.picker.model;

import android.net.Uri;

/**
 * One cell of the picker grid.
 */
public abstract class PickerListItem {

    /**
     * An image of the album, by its content Uri.
     */
    public static final class Image extends PickerListItem {
        public final Uri uri;

        public Image(Uri uri) {
            this.uri = uri;
        }
    }
}
