/*
 * Five usage categories, ranging from rare use to most uses.
 */
package com.zalvovel.smhubadmob.ads;

public enum AdsUses {
    RARE_USE,
    FEATURE_OPEN,
    BACK_EVENTS,
    COMMON_USES,
    MOST_USES
}
