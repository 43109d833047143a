package app.filter.callbacks;

import android.media.MediaPlayer;

import com.zalvovel.greetings.statusMaker.activities.MusicSelectionActivity;

import logging.Logger;
import adapters.DurationAdapter;

/**
 * Once the track is prepared, stores its length and resets the range bar, time labels and duration
 * text.
 */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicSelectionActivity activity;

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MusicSelectionActivity activity = this.activity;
        int duration = mediaPlayer.getDuration();
        activity.musicDuration = duration;
        Logger.log("music path duration " + activity.musicDuration);
        DurationAdapter adapter = activity.getDurationAdapter();
        adapter.duration = duration;
        adapter.refresh();
        activity.binding.rangeBar.reset();
        activity.binding.startTimeText.setText(activity.formatTime(0));
        activity.binding.endTimeText.setText(activity.formatTime(100));
        // Integer division truncates, so a 95400 ms track shows "95 sec".
        String durationText = duration / 1000 + " sec";
        activity.binding.durationText.setText(durationText);
        // Runs last, after the duration and range have been reset.
        activity.updatePlayback();
    }

    public MusicPreparedListener(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }
}
