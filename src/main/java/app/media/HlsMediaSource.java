/*
 * A media source that hands both its error checks and its release to the playlist tracker passed
 * to the constructor. Loading the class registers goog.exo.hls with LibraryInfo.
 */
package app.media;

import player.LibraryInfo;

import playlist.DefaultPlaylistTracker;
import playlist.PlaylistTracker;

import source.BaseMediaSource;
import source.MediaPeriod;

public final class HlsMediaSource extends BaseMediaSource {
   static {
      // Runs once when the class is initialised, before any instance exists.
      LibraryInfo.registerModule("goog.exo.hls");
   }

   public final PlaylistTracker loader;
   public final Object source;

   public HlsMediaSource(Provider provider, DefaultPlaylistTracker tracker) {
      super();
      this.loader = tracker;
      this.source = null;
   }

   // Not supported: always throws a NullPointerException.
   public final void releasePeriod(MediaPeriod period) {
      throw null;
   }

   public final void checkSourceErrors() {
      this.loader.checkForErrors();
   }

   public final void releaseSource() {
      this.loader.stop();
   }
}
