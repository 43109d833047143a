/*
 * Tells the task's download listener, if one is set, that the download finished. It then releases
 * the task, which clears its listeners and removes its queue entry.
 */
package app.download;

import callbacks.DownloadListener;

public final class FinishTask implements Runnable {
   public final DownloadTask task;

   public FinishTask(DownloadTask task) {
      super();
      this.task = task;
   }

   public final void run() {
      DownloadTask current = this.task;
      DownloadListener listener = current.downloadListener;
      if (listener != null) {
         listener.onDownloadComplete();
      }

      DownloadTask.release(current);
   }
}
