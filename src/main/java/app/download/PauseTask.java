/*
 * Calls the task's pause listener if one is set; it changes no task state.
 */
package app.download;

import callbacks.PauseListener;

public final class PauseTask implements Runnable {
   public final DownloadTask task;

   public PauseTask(DownloadTask task) {
      super();
      this.task = task;
   }

   public final void run() {
      PauseListener listener = this.task.pauseListener;
      if (listener != null) {
         listener.onPause();
      }

   }
}
