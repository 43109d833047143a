// Stand-in for mobile-ffmpeg's LogCallback (not served by any registry): told each line ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(LogMessage message);
}
