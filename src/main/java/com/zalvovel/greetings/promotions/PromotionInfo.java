package com.zalvovel.greetings.promotions;

import java.util.List;

import annotations.JsonKey;

public final class PromotionInfo {
    @JsonKey("apps")
    List<Object> apps;
    @JsonKey("shareLink")
    String shareLink;
    @JsonKey("enable")
    boolean enable;

    public final String getShareLink() {
        return this.shareLink;
    }
}
