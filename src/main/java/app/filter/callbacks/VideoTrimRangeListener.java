/*
 * Receives pin changes from a RangeSlider and the completion code of an asynchronous command for
 * VideoEditorActivity. Pin indices are percentages of the duration from getDurationAdapter(). Each
 * changed pin updates its label through formatTime, seeks the player to that point and resets
 * trimStarted. The command result is forwarded to commandCallback as success, failure or stop, and
 * nothing happens when that field is null, as after DialogReferenceClearer runs.
 */
package app.filter.callbacks;

import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.widget.RangeSlider;

import logging.Logger2;

import java.util.Arrays;

import android.util.Log;
import binding.ActivityVideoPickerBinding;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import processing.CommandCallback;
import com.google.android.exoplayer2.ExoPlayer;

/**
 * Keeps the trim labels and player position in step with the range slider. It also routes a
 * command's return code to the activity's commandCallback.
 */
public final class VideoTrimRangeListener implements RangeSlider.OnRangeChangeListener, ExecuteCallback {

    public final VideoEditorActivity activity;

    public VideoTrimRangeListener(VideoEditorActivity videoEditorActivity) {
        this.activity = videoEditorActivity;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        int defaultFlags = VideoEditorActivity.defaultFlags;
        final VideoEditorActivity editor = this.activity;
        // Return code 0 is success; onSuccess receives the editor's current video path, not a path
        // taken from the command.
        if (returnCode == 0) {
            CommandCallback progressCallback = editor.commandCallback;
            if (progressCallback != null) {
                progressCallback.onSuccess(editor.getVideoPath());
                return;
            }
            return;
        }
        // 255 means the command was cancelled
        if (returnCode != 255) {
            // Codes other than 0 and 255 are logged and reported through onFailure with the raw
            // code.
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
            Log.d("VideoTrimRangeListener", format);
            CommandCallback failedCallback = editor.commandCallback;
            if (failedCallback != null) {
                failedCallback.onFailure(returnCode);
                return;
            }
            return;
        }
        // Only code 255 reaches this point, and it ends in onStopped.
        Log.d("VideoTrimRangeListener", "Async command execution cancelled by user.");
        CommandCallback cancelledCallback = editor.commandCallback;
        if (cancelledCallback != null) {
            cancelledCallback.onStopped();
        }
    }

    @Override
    public void onRangeChanged(int leftPinIndex, int rightPinIndex) {
        int defaultFlags = VideoEditorActivity.defaultFlags;
        final VideoEditorActivity editor = this.activity;
        // Each pin is handled only when its index differs from the stored one, so an unchanged pin
        // keeps its label and does not move the player.
        if (editor.leftPinIndex != leftPinIndex) {
            editor.leftPinIndex = leftPinIndex;
            ActivityVideoPickerBinding videoEditorBinding = editor.binding;
            String startTime = editor.formatTime(leftPinIndex);
            videoEditorBinding.selectStart.setText(startTime);
            // The pin index is a percentage of the duration. For example, duration 60000 at index
            // 25 gives 15000 ms, the position seekTo receives.
            int startPosition = (editor.getDurationAdapter().durationMs * leftPinIndex) / 100;
            ExoPlayer mediaPlayerWrapper = editor.player;
            if (mediaPlayerWrapper != null) {
                mediaPlayerWrapper.seekTo(mediaPlayerWrapper.getCurrentMediaItemIndex(), startPosition);
            }
            editor.trimStarted = false;
        }
        if (editor.rightPinIndex != rightPinIndex) {
            editor.rightPinIndex = rightPinIndex;
            ActivityVideoPickerBinding videoEditorBinding = editor.binding;
            String endTime = editor.formatTime(rightPinIndex);
            videoEditorBinding.selectEnd.setText(endTime);
            // The end pin uses the same percentage rule; for example, duration 60000 at index 75
            // seeks to 45000 ms. When both pins change in one call, the end seek runs last and
            // wins.
            int endPosition = (editor.getDurationAdapter().durationMs * rightPinIndex) / 100;
            ExoPlayer mediaPlayerWrapper = editor.player;
            if (mediaPlayerWrapper != null) {
                mediaPlayerWrapper.seekTo(mediaPlayerWrapper.getCurrentMediaItemIndex(), endPosition);
            }
            editor.trimStarted = false;
        }
        // The selected length is recomputed on every call from the incoming pins, with each pin
        // truncated separately by integer division. For example, duration 60000 with pins 25 and
        // 75 gives 45000 − 15000 = 30000 ms.
        int selectedDuration = (editor.getDurationAdapter().durationMs * rightPinIndex / 100) - (editor.getDurationAdapter().durationMs * leftPinIndex / 100);
        ActivityVideoPickerBinding editorBinding = editor.binding;
        // Integer division drops the remainder, so 30000 shows "30 sec" and 29999 shows "29 sec".
        editorBinding.selectDuration.setText(selectedDuration / 1000 + " sec");
    }
}
