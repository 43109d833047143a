/*
 * Three item kinds, named for main content, a load-more entry and an ad.
 */
package com.zalvovel.smhubadmob;

public enum ItemType {
    MAIN_CONTENT,
    LOAD_MORE,
    AD_TYPE
}
