package com.zalvovel.greetings.imagePicker;

/**
 * Media types the image picker can be limited to.
 */
public enum MimeType {
    GIF("image/gif");

    public final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }
}
