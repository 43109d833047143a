// Stand-in for PRDownloader's download task (not served by any registry): one HTTP(S) GET that
// follows redirects and streams the body into <dir>/<name>.temp, reporting progress, then renames
// the file to <dir>/<name>. An HTTP status of 400 and above is a server error, an IO failure a
// connection error.
package com.downloader.internal;

import com.downloader.Error;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.downloader.request.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadTask implements Runnable {
    private static final int MAX_REDIRECTS = 5;
    private static final long MIN_PROGRESS_INTERVAL_MS = 100;

    private final DownloadRequest request;
    private final PRDownloaderConfig config;

    DownloadTask(DownloadRequest request, PRDownloaderConfig config) {
        this.request = request;
        this.config = config;
    }

    @Override
    public void run() {
        if (request.getStatus() == Status.CANCELLED) {
            return;
        }
        request.setStatus(Status.RUNNING);
        request.deliverStartEvent();
        HttpURLConnection connection = null;
        File dir = new File(request.getDirPath());
        File temp = new File(dir, request.getFileName() + ".temp");
        File target = new File(dir, request.getFileName());
        try {
            connection = open(request.getUrl());
            int code = connection.getResponseCode();
            if (code >= 400) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(code);
                error.setServerErrorMessage(connection.getResponseMessage());
                request.deliverError(error);
                return;
            }
            long total = connection.getContentLengthLong();
            dir.mkdirs();
            long written = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.getStatus() == Status.CANCELLED || Thread.currentThread().isInterrupted()) {
                        temp.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    written += read;
                    long now = System.currentTimeMillis();
                    if (now - lastReport >= MIN_PROGRESS_INTERVAL_MS) {
                        lastReport = now;
                        request.deliverProgressEvent(new Progress(written, total));
                    }
                }
            }
            request.deliverProgressEvent(new Progress(written, total > 0 ? total : written));
            if (target.exists() && !target.delete()) {
                throw new IOException("cannot replace " + target);
            }
            if (!temp.renameTo(target)) {
                throw new IOException("cannot rename " + temp + " to " + target);
            }
            request.deliverSuccess();
        } catch (IOException | RuntimeException e) {
            temp.delete();
            Error error = new Error();
            error.setConnectionError(true);
            error.setConnectionException(e);
            request.deliverError(error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            DownloadRequestQueue.getInstance().finish(request);
        }
    }

    private HttpURLConnection open(String url) throws IOException {
        String location = url;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setConnectTimeout(request.getConnectTimeout() > 0 ? request.getConnectTimeout() : config.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout() > 0 ? request.getReadTimeout() : config.getReadTimeout());
            String agent = request.getUserAgent() != null ? request.getUserAgent() : config.getUserAgent();
            if (agent != null) {
                connection.setRequestProperty("User-Agent", agent);
            }
            int code = connection.getResponseCode();
            if (code < 300 || code >= 400 || connection.getHeaderField("Location") == null) {
                return connection;
            }
            location = new URL(new URL(location), connection.getHeaderField("Location")).toString();
            connection.disconnect();
        }
        throw new IOException("too many redirects: " + url);
    }
}
