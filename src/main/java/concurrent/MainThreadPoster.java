/*
 * Posts work to the Android main thread and tells whether the caller is already on it. The
 * main-looper handler is created lazily on the first post, and getInstance hands out one shared
 * instance.
 */
package concurrent;

import android.os.Looper;

public final class MainThreadPoster extends com.facebook.imagepipeline.producers.a_2 {
   public final MainHandler mainHandler = new MainHandler();

   public static final Lock defaultLock = new Lock(0);

   public static volatile MainThreadPoster instance;

   public final boolean isMainThread() {
      this.mainHandler.getClass();
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }

   public final void post(Runnable command) {
      MainHandler mainHandler = this.mainHandler;
      // Checked again under the lock so that concurrent first posts create the handler only once.
      if (mainHandler.looperHandler == null) {
         synchronized (mainHandler.lock) {
            if (mainHandler.looperHandler == null) {
               Looper looper = Looper.getMainLooper();
               mainHandler.looperHandler = MainHandler.create(looper);
            }
         }
      }
      mainHandler.looperHandler.post(command);
   }
   public static MainThreadPoster getInstance() {
      MainThreadPoster value = instance;
      if (value == null) {
         // Double-checked locking on the volatile field gives every caller the same instance.
         synchronized (MainThreadPoster.class) {
            MainThreadPoster instance = MainThreadPoster.instance;
            if (instance == null) {
               instance = new MainThreadPoster();
               MainThreadPoster.instance = instance;
            }
            value = instance;
         }
      }
      return value;
   }
}
