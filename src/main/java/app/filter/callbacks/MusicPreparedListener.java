/*
 * Once a track is prepared, copies its length in milliseconds to the activity and its duration
 * adapter, resets the range selector and labels, and resumes the preview.
 */
package app.filter.callbacks;

import android.util.Log;

import android.media.MediaPlayer;

import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;

import logging.Logger;
import adapters.DurationAdapter;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicSelectionActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicSelectionActivity activity = this.activity;
        int duration = mediaPlayer.getDuration();
        activity.lastDurationMs = duration;
        Log.d("MusicPreparedListener", "music path duration " + activity.lastDurationMs);
        DurationAdapter adapter = activity.getDurationAdapter();
        adapter.durationMs = duration;
        // The adapter field is set first so the redraw uses the new length.
        adapter.notifyDataSetChanged();
        activity.binding.rangeSelector.resetRange();
        activity.binding.selectStart.setText(activity.formatDuration(0));
        activity.binding.selectEnd.setText(activity.formatDuration(100));
        // Integer division truncates: 95500 ms shows "95 sec", and a getDuration of -1, returned
        // when no length is known, shows "0 sec".
        String durationText = duration / 1000 + " sec";
        activity.binding.selectDuration.setText(durationText);
        activity.resumePreview();
    }

    public MusicPreparedListener(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }
}
