/*
 * Gson model of one greeting card entry that maps the JSON keys name, link, id and views onto
 * fields. Name and link are read through accessors, while id and views are public and used
 * directly.
 */
package com.zalvovel.greetings.greetingswishes.model;

import com.google.gson.annotations.SerializedName;

public final class GreetingCard {
    @SerializedName("name")
    String name;
    @SerializedName("link")
    String link;
    @SerializedName("id")
    public String id;

    @SerializedName("views")
    public int views;

    public final String getLink() {
        return link;
    }

    public final String getName() {
        return name;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
