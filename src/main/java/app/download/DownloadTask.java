/*
 * Describes one download and drives its life cycle. start derives a download id from the url,
 * directory and file name, registers the task in the shared request queue and submits a
 * DownloadRunnable to the download executor, keeping the returned Future. cancel, fail and pause
 * report to the matching listener through the main-thread executor, and fail ends by calling
 * release, which clears every listener and drops the queue entry. Status acts as the shared
 * switch: once cancel sets CANCELLED, later fail and pause calls do nothing. Timeouts come from
 * the shared TimeoutConfig, which is filled with defaults the first time a zero is seen.
 */
package app.download;

import callbacks.CancelListener;
import callbacks.DownloadError;
import callbacks.DownloadListener;
import callbacks.PauseListener;
import callbacks.ProgressListener;
import callbacks.StartOrResumeListener;

import cleanup.TempFileCleanup;

import com.downloader.Priority;
import com.downloader.Status;
import com.facebook.imagepipeline.cache.h_2;

import core.Core;

import internal.DownloadRequestQueue;
import internal.DownloadRunnable;
import internal.TimeoutConfig;

import text.StringBuilders;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Future;

public final class DownloadTask {
   /**
    * Taken from the queue's counter in start, so a task started later gets a larger number; it
    * stays 0 until start runs.
    */
   public int sequenceNumber;
   /**
    * Set by start; cancel uses it to stop the download.
    */
   public Future future;
   public long downloadedBytes;
   public long totalBytes;
   public ProgressListener progressListener;
   public DownloadListener downloadListener;
   public StartOrResumeListener startOrResumeListener;
   public PauseListener pauseListener;
   public CancelListener cancelListener;
   /**
    * Derived in start and used as this task's key in the request queue.
    */
   public int downloadId;
   public Status status;
   public String url;
   public final String dirPath;
   public final String fileName;
   public final Priority priority;
   public final int connectTimeout;
   public final int readTimeout;
   public String userAgent;

   public DownloadTask(DownloadRequestBuilder builder) {
      super();
      this.url = builder.url;
      this.dirPath = builder.dirPath;
      this.fileName = builder.fileName;
      this.priority = builder.priority;
      TimeoutConfig config = TimeoutConfig.INSTANCE;
      // Lazily fall back to a default of 20 seconds.
      if (config.connectTimeout == 0) {
         synchronized(TimeoutConfig.class) {
            // Checked again under the lock so that a value another thread set in the meantime is
            // not overwritten.
            if (config.connectTimeout == 0) {
               config.connectTimeout = 20000;
            }
         }
      }

      this.connectTimeout = config.connectTimeout;
      this.readTimeout = defaultReadTimeout();
      this.userAgent = null;
   }

   // Drops all listeners and removes the task from the queue.
   public static void release(DownloadTask task) {
      task.progressListener = null;
      task.downloadListener = null;
      task.startOrResumeListener = null;
      task.pauseListener = null;
      task.cancelListener = null;
      // The entry is keyed by downloadId, so the id set in start is needed for it to be found.
      DownloadRequestQueue.getInstance().requests.remove(Integer.valueOf(task.downloadId));
   }

   public static int defaultReadTimeout() {
      TimeoutConfig config = TimeoutConfig.INSTANCE;
      // Lazily fall back to a default of 20 seconds.
      if (config.readTimeout == 0) {
         synchronized(TimeoutConfig.class) {
            if (config.readTimeout == 0) {
               config.readTimeout = 20000;
            }
         }
      }

      return config.readTimeout;
   }

   public final void cancel() {
      // Set first so that fail and pause, which check for CANCELLED, report nothing afterwards.
      this.status = Status.CANCELLED;
      Future pending = this.future;
      if (pending != null) {
         // Passing true lets a download that is already running be interrupted, not only one still
         // waiting to run.
         pending.cancel(true);
      }

      Core.getInstance().executors.mainThreadExecutor.execute(new CancelTask(this));
      String tempPath = h_2.h(this.dirPath, this.fileName);
      int id = this.downloadId;
      // The path that h_2.h builds from dirPath and fileName goes with the id to TempFileCleanup
      // on the background executor.
      Core.getInstance().executors.backgroundExecutor.execute(new TempFileCleanup(id, tempPath));
   }

   public final void fail(DownloadError error) {
      // Status is checked on the calling thread, while the listener field is read later on the
      // main thread.
      if (this.status != Status.CANCELLED) {
         this.status = Status.FAILED;
         Core.getInstance().executors.mainThreadExecutor.execute(new Runnable() {
            public final void run() {
               DownloadListener listener = DownloadTask.this.downloadListener;
               if (listener != null) {
                  listener.onError(error);
               }

               release(DownloadTask.this);
            }
         });
      }
   }

   public final void pause() {
      // Only posts the pause callback; this method leaves status unchanged.
      if (this.status != Status.CANCELLED) {
         Core.getInstance().executors.mainThreadExecutor.execute(new Runnable() {
            public final void run() {
               PauseListener listener = DownloadTask.this.pauseListener;
               if (listener != null) {
                  listener.onPause();
               }

            }
         });
      }
   }

   public final void start(DownloadListener listener) {
      this.downloadListener = listener;
      StringBuilder builder = StringBuilders.of(this.url);
      String separator = File.separator;
      builder.append(separator);
      builder.append(this.dirPath);
      builder.append(separator);
      builder.append(this.fileName);
      // The key is the builder seeded from url, followed by the separator, dirPath, the separator
      // and fileName.
      String key = builder.toString();

      byte[] digest;
      StringBuilder hex;
      try {
         digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException("NoSuchAlgorithmException", e);
      } catch (UnsupportedEncodingException e) {
         throw new RuntimeException("UnsupportedEncodingException", e);
      }

      hex = new StringBuilder(digest.length * 2);
      int length = digest.length;

      for(int index = 0; index < length; ++index) {
         // Masking with 255 turns a signed byte into 0..255: byte -1 becomes 255 and is written as
         // ff, and byte 10 is written as 0a because of the padding zero. The 16 MD5 bytes
         // therefore always give 32 hex characters.
         int value = digest[index] & 255;
         if (value < 16) {
            hex.append("0");
         }

         hex.append(Integer.toHexString(value));
      }

      String hash = hex.toString();
      // Equal url, dirPath and fileName give the same hash and the same id, so put replaces any
      // earlier task that has that id.
      this.downloadId = hash.hashCode();
      DownloadRequestQueue queue = DownloadRequestQueue.getInstance();
      queue.requests.put(this.downloadId, this);
      // The task is registered and marked QUEUED before it is submitted, so it is already in the
      // queue when the executor receives it.
      this.status = Status.QUEUED;
      this.sequenceNumber = queue.sequenceGenerator.incrementAndGet();
      this.future = Core.getInstance().executors.downloadExecutor.submit(new DownloadRunnable(this));
   }
}
