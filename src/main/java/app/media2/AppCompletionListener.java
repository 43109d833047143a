/*
 * MediaPlayer completion listener whose handler only reads MyApplication.instance2 into a local
 * and does nothing more.
 */
package app.media2;

import android.media.MediaPlayer;

import com.zalvovel.greetings.utils.MyApplication;

public final class AppCompletionListener
        implements MediaPlayer.OnCompletionListener {

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MyApplication application = MyApplication.instance2;
    }
}
