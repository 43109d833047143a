/*
 * Relays MediaPlayer prepared events to whatever listener the application holds in
 * onPreparedListener.
 */
package app.media2;

import android.media.MediaPlayer;

import com.zalvovel.greetings.utils.MyApplication;

public final class PreparedForwarder
        implements MediaPlayer.OnPreparedListener {

    public final MyApplication application;

    public PreparedForwarder(final MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The field is read when the event arrives, so later changes take effect, and a null
        // listener drops the event.
        final MediaPlayer.OnPreparedListener onPreparedListener = this.application.onPreparedListener;
        if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
    }
}
