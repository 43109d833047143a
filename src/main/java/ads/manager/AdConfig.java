/*
 * Holds ad settings, each field tagged with a config key for an external config loader. The
 * constructor gives each setting a default, and the config loader can replace them.
 */
package ads.manager;

import annotations.ConfigKey;

import java.util.ArrayList;
import java.util.List;

public final class AdConfig {
    @ConfigKey("emu_stop")
    public boolean emuStop;

    @ConfigKey("enable")
    public boolean enable;

    @ConfigKey("interstitial_min_time")
    public int interstitialMinTime;

    @ConfigKey("limitedForNew")
    public boolean limitedForNew;

    @ConfigKey("rate_us_count")
    public int rateUsCount;

    @ConfigKey("limited_count")
    public int limitedCount;

    @ConfigKey("daily_download_limit")
    public int dailyDownloadLimit;
    @ConfigKey("native_feed_count")
    private int nativeFeedCount;
    @ConfigKey("max_click")
    private int maxClick;
    @ConfigKey("native_feed_increamental_count")
    private int nativeFeedIncrementalCount;
    @ConfigKey("blockedDeviceList")
    public List<String> blockedDeviceList;

    public final int getNativeFeedIncrementalCount() {
        return nativeFeedIncrementalCount;
    }


    /**
     * Ads start disabled (enable false). A new AdConfig reports 3 from
     * getNativeFeedIncrementalCount until a loaded config replaces it.
     */
    public AdConfig() {
        this.nativeFeedCount = 5;
        this.blockedDeviceList = new ArrayList<>();
        this.emuStop = false;
        this.enable = false;
        this.limitedForNew = false;
        this.rateUsCount = 5;
        this.limitedCount = 2;
        this.dailyDownloadLimit = 5;
        this.maxClick = 2;
        this.nativeFeedIncrementalCount = 3;
    }
}
