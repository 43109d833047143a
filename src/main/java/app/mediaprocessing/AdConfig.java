/*
 * Runs autoplay for one RecyclerView with a single shared player helper. attachRecyclerView
 * registers a child-attach listener and a scroll listener. Each time scrolling goes idle, the
 * pending scan is cancelled and posted again 500 ms later, so a burst of settles leads to one
 * playFirstVisible call. That scan hands the helper to the first AutoPlayer row that lies wholly
 * inside the list. viewId, playWhenReady and loop are plain fields read at play time, and start
 * ties onPause and onDestroy to the fragment's view lifecycle.
 */
package app.mediaprocessing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.player.autoplayer.AutoPlayer;
import com.player.autoplayer.utils.HelperForExoPlayer;

/**
 * The auto-player manager of a list: one shared player, moved into the AutoPlayer (view id
 * viewId) of the first row fully in view once the list has settled, and paused or released with
 * the parent fragment.
 */
public final class AdConfig implements DefaultLifecycleObserver {
    /**
     * Bound to the main looper so the delayed scan runs on the UI thread, where the list's views
     * may be read.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One fixed Runnable instance, so removeCallbacks can cancel exactly the scan posted earlier.
     */
    public final Runnable runnable = this::playFirstVisible;
    /**
     * Stays null until setViewId is called, and playFirstVisible returns early while it is null.
     */
    public Number viewId;
    public HelperForExoPlayer helper;
    public Fragment fragment;
    private RecyclerView recyclerView;
    private boolean keepOnBackpress;
    private boolean playWhenReady;
    private boolean loop;

    public AdConfig(Fragment fragment) {
        this.fragment = fragment;
        // requireContext throws when the fragment is not attached, so the manager must be built
        // after attachment.
        this.helper = new HelperForExoPlayer(fragment.requireContext());
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setKeepOnBackpress(boolean keepOnBackpress) {
        this.keepOnBackpress = keepOnBackpress;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        PlayerAttachListener listener = new PlayerAttachListener(this);
        listener.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(listener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handler.removeCallbacks(runnable);
                    // Example: a fling that settles at 0 ms and a drag that settles at 200 ms
                    // leave a single scan, which runs at 700 ms.
                    handler.postDelayed(runnable, 500L);
                }
            }
        });
    }

    /** Follows the parent fragment's lifecycle from now on. */
    public void start() {
        // getViewLifecycleOwner throws when the fragment has no view, so call this only after the
        // view is created.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    /** The same holder, now for another fragment. */
    public void updateParentFragment(Fragment parent) {
        this.fragment = parent;
        // attachPlayer releases the old player and takes it off the view: a new one is made
        if (helper == null || helper.getPlayerView().getPlayer() == null) {
            helper = new HelperForExoPlayer(parent.requireContext());
        }
    }

    public void play(AutoPlayer autoPlayer) {
        if (helper == null) {
            helper = new HelperForExoPlayer(autoPlayer.getContext());
        }
        // Always asks playback to begin, unlike the scan, which uses the playWhenReady setting.
        helper.play(autoPlayer, true, loop);
    }

    public PlayerView getPlayerView() {
        return helper != null ? helper.getPlayerView() : null;
    }

    private void playFirstVisible() {
        if (recyclerView == null || viewId == null || helper == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            View view = child.findViewById(viewId.intValue());
            // A row counts only when its top is at or below 0 and its bottom is within the list
            // height. With a 1000 px list, a row spanning -20 to 480 is skipped and one spanning
            // 480 to 980 is chosen.
            if (view instanceof AutoPlayer && child.getTop() >= 0 && child.getBottom() <= recyclerView.getHeight()) {
                AutoPlayer autoPlayer = (AutoPlayer) view;
                if (autoPlayer.getPlayerView() == null) {
                    helper.play(autoPlayer, playWhenReady, loop);
                }
                // The scan stops at the first fully visible AutoPlayer even when that AutoPlayer
                // already holds a player view, so later rows are never tried.
                return;
            }
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        // With keepOnBackpress set, the player keeps running while the view is paused.
        if (helper != null && !keepOnBackpress) {
            helper.pause();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Cancelling the posted scan first keeps it from running against the list after destroy.
        handler.removeCallbacks(runnable);
        if (helper != null) {
            helper.stop();
        }
    }
}
