// Stand-in for the auto-player library's PlayerListener (an ExoPlayer auto-play view for lists, not
// served by any registry): told what the player of one AutoPlayer does.
package com.player.autoplayer.utils;

import com.google.android.exoplayer2.PlaybackException;

public interface PlayerListener {
    void onPlayerBuffering(boolean isBuffering);

    void onPlayerError(PlaybackException error);

    void onPlayerProgress(long progress);

    void onPlayerReady();

    void onPlayerStart();

    void onPlayerStop();

    void onPlayerToggleControllerVisible(boolean visible);
}
