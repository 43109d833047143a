package app.download;

import com.downloader.OnPauseListener;

/**
 * Calls the task's pause listener if one is set; the task is not released.
 */
public final class PauseTask implements Runnable {
   public final DownloadTask task;

   public PauseTask(DownloadTask task) {
      super();
      this.task = task;
   }

   public final void run() {
      OnPauseListener listener = this.task.pauseListener;
      if (listener != null) {
         listener.onPause();
      }

   }
}
