/*
 * Four ad formats: banner, native, interstitial and rewarded.
 */
package com.zalvovel.smhubadmob.ads;

public enum AdsType {
    BANNER,
    NATIVE,
    INTERSTITIAL,
    REWARDED

}
