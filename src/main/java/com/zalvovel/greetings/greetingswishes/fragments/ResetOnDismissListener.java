/*
 * Dismiss listener that cancels the shared VideoCompressor when it is running. Every kind does the
 * same: the instance is created lazily if missing, checked for running, and cancelled only then.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.DialogInterface;

import app.mediaprocessing.VideoCompressor;
import runtime.Preconditions;

public final class ResetOnDismissListener implements DialogInterface.OnDismissListener {
    /**
     * 0 and every other value lead to the same steps.
     */
    public final int kind;

    public ResetOnDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                int filtersState = FiltersFragment.START_PAGE;
                // The singleton is created on demand if no compressor exists yet.
                if (VideoCompressor.instance == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                VideoCompressor videoCompressor = VideoCompressor.instance;
                Preconditions.checkNotNull(videoCompressor);
                // An idle compressor is left alone; cancel is called only while it reports
                // running.
                if (videoCompressor.running) {
                    if (VideoCompressor.instance == null) {
                        VideoCompressor.instance = new VideoCompressor();
                    }
                    VideoCompressor runningCompressor = VideoCompressor.instance;
                    Preconditions.checkNotNull(runningCompressor);
                    runningCompressor.cancel();
                }
                return;
            }
            default: {
                int framesState = FramesCollectionFragment.DEFAULT_STATE;
                if (VideoCompressor.instance == null) {
                    VideoCompressor.instance = new VideoCompressor();
                }
                VideoCompressor videoCompressor = VideoCompressor.instance;
                Preconditions.checkNotNull(videoCompressor);
                if (videoCompressor.running) {
                    if (VideoCompressor.instance == null) {
                        VideoCompressor.instance = new VideoCompressor();
                    }
                    VideoCompressor runningCompressor = VideoCompressor.instance;
                    Preconditions.checkNotNull(runningCompressor);
                    runningCompressor.cancel();
                }
                return;
            }
        }
    }
}
