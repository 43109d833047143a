/*
 * Runs through the main-thread executor after DownloadTask.cancel and tells the task's cancel
 * listener, if one is still set.
 */
package app.download;

import callbacks.CancelListener;

public final class CancelTask implements Runnable {
   public final DownloadTask task;

   public CancelTask(DownloadTask task) {
      super();
      this.task = task;
   }

   public final void run() {
      CancelListener listener = this.task.cancelListener;
      if (listener != null) {
         listener.onCancel();
      }

   }
}
