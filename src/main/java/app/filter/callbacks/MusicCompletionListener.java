/*
 * Loops the preview track: when playback reaches the end, the activity's player is rewound to zero
 * and started again.
 */
package app.filter.callbacks;

import android.media.MediaPlayer;

import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicSelectionActivity activity;


    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
      MusicSelectionActivity activity = this.activity;
      // restarts the music from the beginning
      MediaPlayer player = activity.mediaPlayer;
      if (player != null) {
          player.seekTo(0);
      }
      // The field is read again and null-checked before each call, so a cleared player is skipped
      // rather than dereferenced.
      MediaPlayer player2 = activity.mediaPlayer;
      if (player2 != null) {
          player2.start();
      }
    }

    public MusicCompletionListener(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }
}
