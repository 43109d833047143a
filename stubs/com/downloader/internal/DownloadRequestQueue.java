// Stand-in for PRDownloader's internal request queue (not served by any registry): runs the
// started requests on a small thread pool and keeps them by id until they end.
package com.downloader.internal;

import com.downloader.PRDownloaderConfig;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadRequestQueue {
    private static final DownloadRequestQueue INSTANCE = new DownloadRequestQueue();

    private final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "PRDownloader");
        thread.setDaemon(true);
        return thread;
    });
    private volatile PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    public static DownloadRequestQueue getInstance() {
        return INSTANCE;
    }

    public void setConfig(PRDownloaderConfig config) {
        this.config = config;
    }

    public PRDownloaderConfig getConfig() {
        return config;
    }

    public void addRequest(DownloadRequest request) {
        requests.put(request.getDownloadId(), request);
        request.setStatus(Status.QUEUED);
        request.setFuture(executor.submit(new DownloadTask(request, config)));
    }

    public void finish(DownloadRequest request) {
        requests.remove(request.getDownloadId(), request);
    }

    public Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.getStatus();
    }

    public void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public void cancelAll() {
        for (DownloadRequest request : new ArrayList<>(requests.values())) {
            request.cancel();
        }
    }
}
