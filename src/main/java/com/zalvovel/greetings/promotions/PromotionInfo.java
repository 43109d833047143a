/*
 * Holds promotion settings that Gson reads from the JSON keys apps, shareLink and enable; only the
 * share link has a getter.
 */
package com.zalvovel.greetings.promotions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PromotionInfo {
    @SerializedName("apps")
    List<Object> apps;
    @SerializedName("shareLink")
    String shareLink;
    @SerializedName("enable")
    boolean enable;

    public final String getShareLink() {
        return this.shareLink;
    }
}
