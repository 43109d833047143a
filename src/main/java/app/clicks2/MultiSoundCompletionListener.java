/*
 * Receives the end of each effect sound from playSound; onCompletion calls onBackPressed only when
 * exitOnComplete is true, which this constructor sets to false.
 */
package app.clicks2;

import android.media.MediaPlayer;

public final class MultiSoundCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MultiChallengeActivity activity;
    public final boolean exitOnComplete;

    public MultiSoundCompletionListener(MultiChallengeActivity activity) {
        this.activity = activity;
        this.exitOnComplete = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (exitOnComplete) {
            activity.onBackPressed();
        }
    }
}
