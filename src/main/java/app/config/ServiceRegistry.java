package app.config;

import android.content.Context;

import ffmpeg.FFmpegStatistics;

import java.util.HashMap;

import services.RegisteredService;

public final class ServiceRegistry {
    /**
     * Starts empty, and the constructor adds nothing to it.
     */
    public final HashMap entries = new HashMap();
    public final FFmpegStatistics<RegisteredService> provider;

    public ServiceRegistry(Context context, FFmpegStatistics<RegisteredService> provider) {
        this.provider = provider;
    }
}
