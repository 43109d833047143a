// Stand-in for mobile-ffmpeg's Config (not served by any registry). Instead of the native library it
// starts Debian's ffmpeg program (system property "mobileffmpeg.binary", default /usr/bin/ffmpeg) with
// the same arguments, hands every line it prints to the log callback and every progress line to the
// statistics callback, and cancels an execution by killing its process.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Config {
    public static final String TAG = "mobile-ffmpeg";
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_CANCEL = 255;

    private static volatile StatisticsCallback statisticsCallback;
    private static volatile LogCallback logCallback;
    private static volatile int lastReturnCode;
    private static volatile String lastCommandOutput = "";

    private static final Map<Long, Process> processes = new ConcurrentHashMap<>();
    private static final Set<Long> cancelled = ConcurrentHashMap.newKeySet();

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void enableLogCallback(LogCallback callback) {
        logCallback = callback;
    }

    public static int getLastReturnCode() {
        return lastReturnCode;
    }

    public static String getLastCommandOutput() {
        return lastCommandOutput;
    }

    /** Stops the execution with this id: its process is killed and it returns RETURN_CODE_CANCEL. */
    public static void nativeFFmpegCancel(long executionId) {
        cancelled.add(executionId);
        Process process = processes.get(executionId);
        if (process != null) {
            process.destroy();
        }
    }

    /** Stops every running execution. */
    static void cancelAll() {
        for (Long executionId : processes.keySet()) {
            nativeFFmpegCancel(executionId);
        }
    }

    /** Runs ffmpeg with these arguments and waits for it; returns its exit code. */
    static int ffmpegExecute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("mobileffmpeg.binary", "/usr/bin/ffmpeg"));
        command.addAll(Arrays.asList(arguments));
        Log.d(TAG, "execute " + executionId + ": " + command);
        StringBuilder output = new StringBuilder();
        int rc;
        try {
            ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
            builder.redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")));
            Process process = builder.start();
            processes.put(executionId, process);
            if (cancelled.contains(executionId)) {
                process.destroy();
            }
            // ffmpeg ends progress lines with '\r' and other lines with '\n'
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    if (line.length() > 0) {
                        onLine(executionId, line.toString(), output);
                        line.setLength(0);
                    }
                } else {
                    line.append((char) c);
                }
            }
            if (line.length() > 0) {
                onLine(executionId, line.toString(), output);
            }
            rc = process.waitFor();
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg could not be started", e);
            output.append(e).append('\n');
            rc = 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            rc = RETURN_CODE_CANCEL;
        } finally {
            processes.remove(executionId);
        }
        if (cancelled.remove(executionId)) {
            rc = RETURN_CODE_CANCEL;
        }
        lastReturnCode = rc;
        lastCommandOutput = output.toString();
        Log.d(TAG, "execution " + executionId + " returned " + rc);
        return rc;
    }

    private static void onLine(long executionId, String text, StringBuilder output) {
        output.append(text).append('\n');
        LogCallback log = logCallback;
        if (log != null) {
            log.apply(new LogMessage(executionId, text));
        }
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            Statistics statistics = Statistics.parse(executionId, text);
            if (statistics != null) {
                callback.apply(statistics);
            }
        }
    }
}
