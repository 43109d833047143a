/*
 * Player callbacks for one video row that switch two views in its VideoHolder: binding.container
 * (a ConstraintLayout) and binding.divider (a SpinKitView spinner). Buffering hides the container
 * and shows the spinner. Start removes the spinner from layout with GONE. Stop shows the container
 * again and hides the spinner with INVISIBLE, keeping its space. The other callbacks only log the
 * row position given at construction.
 */
package adapters;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.player.autoplayer.utils.PlayerListener;

import logging.Logger2;

import com.google.android.exoplayer2.PlaybackException;

public final class PlayerStateListener implements PlayerListener {

    public final int position;

    public final RecyclerView.ViewHolder holder;

    public PlayerStateListener(int position, RecyclerView.ViewHolder holder) {
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onPlayerBuffering(boolean isBuffering) {

        RecyclerView.ViewHolder holder = this.holder;
        // Visibility is only changed when it differs from the target, which avoids redundant
        // setVisibility calls on each buffering event.
        if (((ConstraintLayout) (((VideoPreviewAdapter2.VideoHolder) holder).binding.container)).getVisibility() == View.VISIBLE) {
            ((ConstraintLayout) (((VideoPreviewAdapter2.VideoHolder) holder).binding.container)).setVisibility(View.INVISIBLE);
        }

        if (((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).getVisibility() != View.VISIBLE) {
            ((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).setVisibility(View.VISIBLE);
        }
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerBuffering :").append(this.position).toString());
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerError :").append(this.position).toString());

    }

    @Override
    public void onPlayerProgress(long progress) {
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerProgress :").append(this.position).toString());
    }

    @Override
    public void onPlayerReady() {
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerReady :").append(this.position).toString());

    }

    @Override
    public void onPlayerStart() {
        RecyclerView.ViewHolder holder = this.holder;
        // 0 is View.VISIBLE, so the spinner is removed only if it is currently shown.
        if ((((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).getVisibility() == 0)) {
            ((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerStart :").append(this.position).toString());

    }

    @Override
    public void onPlayerStop() {
        RecyclerView.ViewHolder holder = this.holder;

        // The container hidden during buffering is restored once playback stops.
        if ((((ConstraintLayout) (((VideoPreviewAdapter2.VideoHolder) holder).binding.container)).getVisibility() != View.VISIBLE)) {
            ((ConstraintLayout) (((VideoPreviewAdapter2.VideoHolder) holder).binding.container)).setVisibility(View.VISIBLE);
        }

        // INVISIBLE here, unlike the GONE used in onPlayerStart, so the spinner keeps its layout
        // space after a stop.
        if (((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).getVisibility() == 0) {
            ((SpinKitView) (((VideoPreviewAdapter2.VideoHolder) holder).binding.divider)).setVisibility(View.INVISIBLE);
        }
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerStop :").append(this.position).toString());

    }

    @Override
    public void onPlayerToggleControllerVisible(boolean visible) {
        StringBuilder sb = new StringBuilder();
        Logger2.log(sb.append("onPlayerToggleControllerVisible :").append(this.position).toString());
    }
}
