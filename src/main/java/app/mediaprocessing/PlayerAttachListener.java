/*
 * Watches RecyclerView children as they attach and detach, using state held in an AdConfig. Each
 * attach cancels the config's runnable and reposts it 500 ms later, so a burst of attaches runs it
 * once, 500 ms after the last one. Each detach looks up the child with the config's viewId. When
 * that view is an AutoPlayer holding a player view, it stops the config's helper if present and
 * removes the player.
 */
package app.mediaprocessing;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.player.autoplayer.AutoPlayer;
import com.player.autoplayer.utils.HelperForExoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class PlayerAttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final AdConfig holder;

    public PlayerAttachListener(AdConfig holder) {
        this.holder = holder;
    }

    @Override
    public final void onChildViewAttachedToWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        holder.handler.removeCallbacks(holder.runnable);
        // Reschedule the delayed check against the current recycler view
        Handler handler = holder.handler;
        Runnable runnable = holder.runnable;
        handler.postDelayed(runnable, 500L);
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A null viewId means no lookup is done and the detach does nothing.
        Number num = holder.viewId;
        View findViewById = num != null ? view.findViewById(num.intValue()) : null;
        if (findViewById != null && findViewById instanceof AutoPlayer) {
            AutoPlayer autoPlayer = (AutoPlayer) findViewById;
            if (autoPlayer.getPlayerView() != null) {
                HelperForExoPlayer holderHelper = holder.helper;
                if (holderHelper != null) {
                    holderHelper.stop();
                }
                autoPlayer.removePlayer();
            }
        }
    }

    public RecyclerView recyclerView;
}
