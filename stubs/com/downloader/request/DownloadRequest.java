// Stand-in for PRDownloader's DownloadRequest (not served by any registry): one download with its
// listeners; start() queues it and returns its id, cancel() stops it and removes the partial file.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Priority;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.internal.DownloadRequestQueue;

import java.io.File;
import java.util.concurrent.Future;

public class DownloadRequest {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Priority priority;
    private final Object tag;
    private final int readTimeout;
    private final int connectTimeout;
    private final String userAgent;
    private int downloadId;
    private volatile Status status = Status.UNKNOWN;
    private volatile Future<?> future;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.priority = builder.priority;
        this.tag = builder.tag;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
        this.userAgent = builder.userAgent;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        DownloadRequestQueue.getInstance().addRequest(this);
        return downloadId;
    }

    public void cancel() {
        Status before = status;
        status = Status.CANCELLED;
        Future<?> running = future;
        if (running != null) {
            running.cancel(true);
        }
        // Unlike PRDownloader, whose cancel always posts onCancel and removes both the temp file
        // and the download's database entry in the background, this stub only deletes the .temp
        // file, on the calling thread, and only notifies when the request was queued, running or
        // paused before the cancel.
        if (before == Status.QUEUED || before == Status.RUNNING || before == Status.PAUSED) {
            new File(dirPath, fileName + ".temp").delete();
            MAIN.post(() -> {
                if (onCancelListener != null) {
                    onCancelListener.onCancel();
                }
            });
        }
        DownloadRequestQueue.getInstance().finish(this);
    }

    public String getUrl() {
        return url;
    }

    public String getDirPath() {
        return dirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public Priority getPriority() {
        return priority;
    }

    public Object getTag() {
        return tag;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    // Called by the worker thread; every listener runs on the main thread, and none after a cancel.

    public void deliverStartEvent() {
        MAIN.post(() -> {
            if (status != Status.CANCELLED && onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
        });
    }

    public void deliverProgressEvent(Progress progress) {
        MAIN.post(() -> {
            if (status != Status.CANCELLED && onProgressListener != null) {
                onProgressListener.onProgress(progress);
            }
        });
    }

    public void deliverSuccess() {
        status = Status.COMPLETED;
        MAIN.post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onDownloadComplete();
            }
        });
    }

    public void deliverError(Error error) {
        if (status == Status.CANCELLED) {
            return;
        }
        status = Status.FAILED;
        MAIN.post(() -> {
            if (onDownloadListener != null) {
                onDownloadListener.onError(error);
            }
        });
    }
}
