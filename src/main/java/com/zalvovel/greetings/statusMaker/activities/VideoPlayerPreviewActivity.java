/*
 * onCreate inflates the view binding, reads the video path, attaches the click handlers, and
 * builds the player. onPause calls pausePlayback, which keeps the player and its position but
 * shows the play icon. onDestroy detaches the view from the player and releases it. When the path
 * extra is missing, no player is created, and each method that touches the player checks it for
 * null.
 */
package com.zalvovel.greetings.statusMaker.activities;

import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

import ads.manager.AdActivity;
import app.clicks.MultiClickListener;
import app.clicks.SecondaryClickListener;
import app.clicks2.ActionClickListener;
import app.filter.callbacks.PlayerPreviewClickListener;
import binding.VideoPlayerPreviewBinding;

/**
 * Where every video job ends: plays the saved video (extra "path") in a loop, pauses and
 * resumes on a tap, and shares it to WhatsApp, Instagram, Facebook or any app.
 */
public final class VideoPlayerPreviewActivity extends AdActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int CLASS_MARKER = 0;

    /**
     * Null until initializePlayer runs with a path, and null again after onDestroy releases it.
     */
    public ExoPlayer player;
    public String videoPath;
    private VideoPlayerPreviewBinding binding;

    public final VideoPlayerPreviewBinding getBinding() {
        return binding;
    }

    public final String getVideoPath() {
        return videoPath;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoPlayerPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the intent has no "path" extra; initializePlayer then returns early, and the
        // view is left without a player.
        videoPath = getIntent().getStringExtra("path");
        binding.playerView.setOnClickListener(new PlayerPreviewClickListener(this, 0));
        binding.back.setOnClickListener(new MultiClickListener(this, 18));
        binding.whatsapp.setOnClickListener(new app.clicks3.ClickHandler(this, 14));
        binding.instagram.setOnClickListener(new app.imagecustom.ClickHandler(this, 12));
        binding.facebook.setOnClickListener(new ActionClickListener(this, 10));
        binding.share.setOnClickListener(new SecondaryClickListener(this, 11));
        initializePlayer();
    }

    /** A looping player on videoPath, playing at once. */
    public final void initializePlayer() {
        if (videoPath == null) {
            return;
        }
        // Repeat mode and media item are set before prepare. With playWhenReady already true,
        // playback starts as soon as the item is ready, and REPEAT_MODE_ONE restarts the single
        // item at its end.
        player = new ExoPlayer.Builder(this).build();
        player.setRepeatMode(Player.REPEAT_MODE_ONE);
        player.setMediaItem(MediaItem.fromUri(videoPath));
        player.setPlayWhenReady(true);
        player.prepare();
        binding.playerView.setPlayer(player);
        // The icon is hidden because playback starts on its own; pausePlayback shows it again.
        binding.playIcon.setVisibility(View.GONE);
    }

    /**
     * Sets playWhenReady to false instead of releasing the player, so position and buffered data
     * are kept. The icon becomes visible even when no player exists.
     */
    public final void pausePlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        binding.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        // The view is detached before release so it no longer holds the released player. The field
        // is then nulled so any later pausePlayback call skips it, and super runs last.
        if (player != null) {
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
