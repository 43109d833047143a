// Stand-in for the auto-player library's HelperForExoPlayer (not served by any registry): one ExoPlayer
// and its PlayerView, moved into the AutoPlayer that is to play, with that row's listener told of it.
package com.player.autoplayer.utils;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.player.autoplayer.AutoPlayer;

public class HelperForExoPlayer implements Player.Listener {
    private final ExoPlayer player;
    private final PlayerView playerView;
    private AutoPlayer current;

    public HelperForExoPlayer(Context context) {
        player = new ExoPlayer.Builder(context).build();
        player.addListener(this);
        playerView = new PlayerView(context);
        playerView.setUseController(false);
        playerView.setPlayer(player);
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    /** Plays the url of this AutoPlayer in it. */
    public void play(AutoPlayer autoPlayer, boolean playWhenReady, boolean loop) {
        if (current != null && current != autoPlayer) {
            current.removePlayer();
        }
        current = autoPlayer;
        if (playerView.getPlayer() == null) {
            playerView.setPlayer(player);
        }
        autoPlayer.addPlayer(playerView);
        player.setRepeatMode(loop ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        player.setMediaItem(MediaItem.fromUri(autoPlayer.getUrl() == null ? "" : autoPlayer.getUrl()));
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    public void stop() {
        player.stop();
        current = null;
    }

    public void release() {
        if (current != null) {
            current.removePlayer();
            current = null;
        }
        player.release();
    }

    private PlayerListener listener() {
        return current != null ? current.getPlayerListener() : null;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        PlayerListener listener = listener();
        if (listener == null) {
            return;
        }
        listener.onPlayerBuffering(state == Player.STATE_BUFFERING);
        if (state == Player.STATE_READY) {
            listener.onPlayerReady();
        } else if (state == Player.STATE_ENDED) {
            listener.onPlayerProgress(player.getCurrentPosition());
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        PlayerListener listener = listener();
        if (listener != null) {
            if (isPlaying) {
                listener.onPlayerStart();
            } else {
                listener.onPlayerProgress(player.getCurrentPosition());
            }
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        PlayerListener listener = listener();
        if (listener != null) {
            listener.onPlayerError(error);
        }
    }
}
