// Stand-in for mobile-ffmpeg's StatisticsCallback (not served by any registry): told each progress
// line of a running execution.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
