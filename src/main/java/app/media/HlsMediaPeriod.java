/*
 * Routes loading events to the MediaPeriod.Callback that prepare stores.
 * onContinueLoadingRequested from a sample stream wrapper and onPlaylistChanged from the playlist
 * tracker both ask that callback to continue loading this period. Only getAdjustedSeekPosition and
 * getTrackGroups return without throwing: the first gives the position back unchanged and the
 * second returns null.
 */
package app.media;

import com.google.android.exoplayer2.source.TrackGroupArray;

import player.SeekParameters;

import playlist.PlaylistTracker;

import source.MediaPeriod;
import source.SampleStream;
import source.SequenceableLoader;

// Most operations are unsupported and always throw a NullPointerException.
public final class HlsMediaPeriod implements MediaPeriod, SequenceableLoader.Callback, PlaylistTracker.Listener {
   /**
    * Null until prepare runs; both listener methods need it to be set first.
    */
   public MediaPeriod.Callback callback;

   public final void onContinueLoadingRequested(SequenceableLoader loader) {
      // This cast makes any loader that is not a SampleStreamWrapper fail with a
      // ClassCastException.
      SampleStreamWrapper wrapper = (SampleStreamWrapper)loader;
      this.callback.onContinueLoadingRequested(this);
   }

   public final void onPlaylistChanged() {
      this.callback.onContinueLoadingRequested(this);
   }

   public final boolean isLoading() {
      throw null;
   }

   public final long getBufferedPosition() {
      throw null;
   }

   public final void prepare(MediaPeriod.Callback callback, long positionUs) {
      // Stored before the throw, so listener events can still reach the callback after prepare has
      // been called.
      this.callback = callback;
      throw null;
   }

   public final void checkPrepareError() {
      throw null;
   }

   public final long seekTo(long positionUs) {
      throw null;
   }

   public final boolean continueLoading(long positionUs) {
      throw null;
   }

   public final long getAdjustedSeekPosition(long positionUs, SeekParameters seekParameters) {
      return positionUs;
   }

   public final long getNextLoadPosition() {
      throw null;
   }

   public final TrackGroupArray getTrackGroups() {
      return null;
   }

   public final long readDiscontinuity() {
      throw null;
   }

   public final void discardBuffer(long positionUs, boolean toKeyframe) {
      throw null;
   }

   public final long selectTracks(com.google.android.exoplayer2.trackselection.c_2[] selections, boolean[] mayRetainStreamFlags,
         SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
      int[] streamIndices = new int[selections.length];
      int[] selectionIndices = new int[selections.length];

      // Always ends in a throw: at the first slot with an existing stream, after b() on the first
      // non-null selection, or after the loop when every slot is null, including for an empty
      // array.
      for(int index = 0; index < selections.length; ++index) {
         if (streams[index] != null) {
            throw null;
         }

         streamIndices[index] = -1;
         selectionIndices[index] = -1;
         if (selections[index] != null) {
            selections[index].b();
            throw null;
         }
      }

      throw null;
   }

   public final void reevaluateBuffer(long positionUs) {
      throw null;
   }
}
