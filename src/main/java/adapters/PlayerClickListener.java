/*
 * Click handler for one video row, toggling the holder's AutoPlayer (binding.colorSliderB). If
 * that AutoPlayer already has a PlayerView with a Player attached, the Player's playWhenReady flag
 * is flipped, which pauses a playing video or resumes a paused one. If either the PlayerView or
 * its Player is missing, the adapter's helper is asked to play that AutoPlayer instead. Every path
 * ends by logging the row position.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


import com.google.android.exoplayer2.ui.PlayerView;
import com.player.autoplayer.AutoPlayer;

import logging.Logger2;

import runtime.Preconditions;
import com.google.android.exoplayer2.Player;

public final class PlayerClickListener implements View.OnClickListener {

    public final RecyclerView.ViewHolder holder;
    public final VideoPreviewAdapter2 adapter;
    public final int position;

    public PlayerClickListener(RecyclerView.ViewHolder holder, VideoPreviewAdapter2 adapter, int position) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        Preconditions.checkNotNullParameter(holder, "$holder");
        VideoPreviewAdapter2 adapter = this.adapter;
        Preconditions.checkNotNullParameter(adapter, "this$0");
        AutoPlayer autoPlayer = (AutoPlayer) ((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderB;

        // No PlayerView yet: falls through to the helper at the end.
        if (autoPlayer.getPlayerView() != null) {
            AutoPlayer currentPlayer = (AutoPlayer) ((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderB;
            PlayerView playerView = currentPlayer.getPlayerView();

            Player videoPlayer;
            Boolean isPlaying;
            boolean isPlay;
            if (playerView != null) {
                videoPlayer = playerView.getPlayer();
            } else {
                videoPlayer = null;
            }

            // A Player is attached, so the current flag is read and inverted instead of starting
            // playback again.
            if (videoPlayer != null) {
                PlayerView currentView = currentPlayer.getPlayerView();
                if (currentView != null) {
                    videoPlayer = currentView.getPlayer();
                } else {
                    videoPlayer = null;
                }
                // The Player is read again from the view just above, so the flag comes from the
                // Player attached at this moment.
                isPlaying = videoPlayer != null ? videoPlayer.getPlayWhenReady() : null;

                Preconditions.checkNotNull(isPlaying);
                isPlay = isPlaying;

                PlayerView togglePlayerView = currentPlayer.getPlayerView();
                Player videoPlayer1;

                if (togglePlayerView != null) {
                    videoPlayer1 = togglePlayerView.getPlayer();
                } else {
                    videoPlayer1 = null;
                }
                if (videoPlayer1 != null) {
                    // true becomes false and pauses playback, and false becomes true and resumes
                    // it.
                    videoPlayer1.setPlayWhenReady(!isPlay);
                }
            } else {
                // A PlayerView exists but has no Player, so playback is started the same way as
                // when there is no view.
                autoPlayer = (AutoPlayer) ((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderB;
                Preconditions.checkNotNullExpressionValue(autoPlayer, "holder.binding.autoPlayer");
                adapter.helper.play(autoPlayer);
            }
        } else {
            autoPlayer = (AutoPlayer) ((VideoPreviewAdapter2.VideoHolder) holder).binding.colorSliderB;
            Preconditions.checkNotNullExpressionValue(autoPlayer, "holder.binding.autoPlayer");
            adapter.helper.play(autoPlayer);
        }

        StringBuilder sb = new StringBuilder();
        // The position is the one captured when the listener was created.
        Logger2.log(sb.append("setOnClickListener :").append(this.position).toString());
    }
}
