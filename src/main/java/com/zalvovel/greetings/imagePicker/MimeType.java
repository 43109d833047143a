package com.zalvovel.greetings.imagePicker;

/**
 * Image kinds the picker can filter on.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp");

    public final String type;

    MimeType(String type) {
        this.type = type;
    }
}
