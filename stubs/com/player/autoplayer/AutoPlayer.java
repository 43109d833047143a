// Stand-in for the auto-player library's AutoPlayer view (not served by any registry): a frame that
// holds the video url of a list row and, while that row plays, the shared ExoPlayer PlayerView.
package com.player.autoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.player.autoplayer.utils.PlayerListener;

public class AutoPlayer extends FrameLayout {
    private String url;
    private int animationTime;
    private PlayerListener playerListener;
    private PlayerView playerView;

    public AutoPlayer(Context context) {
        super(context);
    }

    public AutoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** Fade-in time of the player view, in ms. */
    public void setAnimationTime(int animationTime) {
        this.animationTime = animationTime;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public PlayerListener getPlayerListener() {
        return playerListener;
    }

    /** The player view while this row plays, else null. */
    public PlayerView getPlayerView() {
        return playerView;
    }

    /** Moves the shared player view into this frame. */
    public void addPlayer(PlayerView view) {
        if (view.getParent() instanceof AutoPlayer) {
            ((AutoPlayer) view.getParent()).removePlayer();
        } else if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        playerView = view;
        view.setAlpha(0f);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.animate().alpha(1f).setDuration(animationTime).start();
    }

    public void removePlayer() {
        if (playerView != null) {
            removeView(playerView);
            playerView = null;
            if (playerListener != null) {
                playerListener.onPlayerStop();
            }
        }
    }
}
