// Stand-in for mobile-ffmpeg's Statistics (not served by any registry): the values of one progress line
// of Debian's ffmpeg program ("frame=  25 fps=0.0 q=28.0 size=  256kB time=00:00:01.00 bitrate=...
// speed=2.1x").
package com.arthenica.mobileffmpeg;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Statistics {
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long executionId;
    private int videoFrameNumber;
    private float videoFps;
    private float videoQuality;
    private long size;
    private int time;
    private double bitrate;
    private double speed;

    public Statistics(long executionId) {
        this.executionId = executionId;
    }

    /** Reads a progress line; null when the line is not one. */
    static Statistics parse(long executionId, String line) {
        if (!line.contains("time=")) {
            return null;
        }
        Statistics statistics = new Statistics(executionId);
        Matcher matcher = FIELD.matcher(line);
        while (matcher.find()) {
            String value = matcher.group(2);
            try {
                switch (matcher.group(1)) {
                    case "frame": statistics.videoFrameNumber = Integer.parseInt(value); break;
                    case "fps": statistics.videoFps = Float.parseFloat(value); break;
                    case "q": statistics.videoQuality = Float.parseFloat(value); break;
                    case "size": statistics.size = Long.parseLong(value.replaceAll("\\D", "")) * 1024; break;
                    case "time": statistics.time = parseTime(value); break;
                    case "bitrate": statistics.bitrate = Double.parseDouble(value.replace("kbits/s", "")); break;
                    case "speed": statistics.speed = Double.parseDouble(value.replace("x", "")); break;
                    default: break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" values stay 0
            }
        }
        return statistics;
    }

    /** "HH:MM:SS.cc" to milliseconds. */
    private static int parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = value.replace("-", "").split(":");
        if (parts.length != 3) {
            throw new NumberFormatException(value);
        }
        double ms = (Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) * 1000;
        return negative ? 0 : (int) ms;
    }

    public long getExecutionId() {
        return executionId;
    }

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public long getSize() {
        return size;
    }

    /** Milliseconds of output written so far. */
    public int getTime() {
        return time;
    }

    public double getBitrate() {
        return bitrate;
    }

    public double getSpeed() {
        return speed;
    }
}
