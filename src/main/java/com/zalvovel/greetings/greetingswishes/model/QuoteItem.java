/*
 * Read-only Gson model of a quote: its text and an image link, read from the keys text and
 * imageLink.
 */
package com.zalvovel.greetings.greetingswishes.model;

import com.google.gson.annotations.SerializedName;

public final class QuoteItem {
    @SerializedName("text")
    String text;
    @SerializedName("imageLink")
    String imageLink;

    public final String getImageLink() {
        return imageLink;
    }

    public final String getText() {
        return text;
    }
}
