/*
 * MediaPlayer completion listener whose handler has an empty body.
 */
package app.media2;

import android.media.MediaPlayer;

public final class NoopCompletionListener
        implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {}
}
