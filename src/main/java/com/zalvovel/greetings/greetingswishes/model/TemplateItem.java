/*
 * Gson model of a template entry whose name, link, type and category come from JSON keys of the
 * same names and are exposed only through getters.
 */
package com.zalvovel.greetings.greetingswishes.model;

import com.google.gson.annotations.SerializedName;

public final class TemplateItem {
    public final String getLink() {
        return link;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final String getCategory() {
        return category;
    }

    @SerializedName("name")
    String name;
    @SerializedName("link")
    String link;

    @SerializedName("type")
    String type;

    @SerializedName("category")
    String category;

    /**
     * Returns the same link field as getLink.
     */
    public final String getLinkUrl() {
        return link;
    }
}
