/*
 * Click handler for the video preview screen: kind 0 is the play/pause control, and any other kind
 * acts as the back button. The play control reads the activity's player afresh at each check. It
 * then pauses the player, resumes it, or creates it through initializePlayer when none exists.
 */
package app.filter.callbacks;

import android.view.View;
import android.widget.ImageView;

import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;

import com.google.android.exoplayer2.ExoPlayer;

public final class PlayerPreviewClickListener implements View.OnClickListener {

    public final int kind;


    public final VideoPlayerPreviewActivity activity;

    public PlayerPreviewClickListener(VideoPlayerPreviewActivity videoPlayerPreviewActivity, int kind) {
        this.kind = kind;
        this.activity = videoPlayerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        int kind = this.kind;
        VideoPlayerPreviewActivity videoPlayerPreviewActivity = this.activity;
        switch (kind) {
            case 0: {
                // Toggles playback, creating the player if there is none yet.
                int defaultState = VideoPlayerPreviewActivity.DEFAULT_STATE;
                ExoPlayer currentPlayer = videoPlayerPreviewActivity.player;
                // A playing player ends the click here; the later branches run only when the
                // player is paused or absent.
                if (currentPlayer != null && currentPlayer.isPlaying()) {
                    videoPlayerPreviewActivity.pausePlayback();
                    return;
                }
                ExoPlayer pausedPlayer = videoPlayerPreviewActivity.player;
                if (pausedPlayer != null && !pausedPlayer.isPlaying()) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a shown play icon is
                    // hidden before playback resumes.
                    if (((ImageView) videoPlayerPreviewActivity.getBinding().playIcon).getVisibility() == 0) {
                        ((ImageView) videoPlayerPreviewActivity.getBinding().playIcon).setVisibility(8);
                    }
                    ExoPlayer stoppedPlayer = videoPlayerPreviewActivity.player;
                    if (stoppedPlayer != null && !stoppedPlayer.isPlaying()) {
                        ExoPlayer resumedPlayer = videoPlayerPreviewActivity.player;
                        if (resumedPlayer != null) {
                            // setPlayWhenReady(true) continues from the current position rather
                            // than restarting.
                            resumedPlayer.setPlayWhenReady(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reached only when player is null. The player is created through
                // initializePlayer, and this click does not also start playback.
                if (videoPlayerPreviewActivity.player == null) {
                    videoPlayerPreviewActivity.initializePlayer();
                    return;
                }
                return;
            }
            default: {
                int defaultState = VideoPlayerPreviewActivity.DEFAULT_STATE;
                // Any kind other than 0 goes through the activity's OnBackPressedDispatcher, so
                // registered back callbacks run as they would for the system back action.
                videoPlayerPreviewActivity.getOnBackPressedDispatcher().onBackPressed();
            }
        }
    }
}
