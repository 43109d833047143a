/*
 * Media completion callback for the challenge activity that goes back only while
 * returnOnCompletion is true, a final field initialised to false.
 */
package app.clicks2;

import android.media.MediaPlayer;

/**
 * Leaves the activity when playback completes, if enabled.
 */
public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ChallengeActivity owner;
    public final boolean returnOnCompletion = false;

    public MusicCompletionListener(ChallengeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (this.returnOnCompletion) {
            this.owner.onBackPressed();
        }
    }
}
