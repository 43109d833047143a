package app.filter.callbacks;

import com.zalvovel.greetings.statusMaker.activities.VideoEditorActivity;
import com.zalvovel.greetings.widget.RangeSlider;

import binding.VideoEditorBinding;
import callback.ExecuteCallback;
import logging.Logger2;
import player.MediaPlayerWrapper;

import java.util.Arrays;

/**
 * Keeps the trim labels and player position in step with the range slider. It also routes a
 * command's return code to the activity's progressCallback.
 */
public final class VideoTrimRangeListener implements RangeSlider.OnRangeChangeListener, ExecuteCallback {

    public final VideoEditorActivity activity;

    public VideoTrimRangeListener(VideoEditorActivity videoEditorActivity) {
        this.activity = videoEditorActivity;
    }

    @Override
    public void apply(int returnCode) {
        int defaultFlags = VideoEditorActivity.defaultFlags;
        final VideoEditorActivity editor = this.activity;
        // A return code of 0 means success. A null progressCallback means no one is listening
        // (DialogReferenceClearer nulls it on dismiss), so the result is dropped silently.
        if (returnCode == 0) {
            VideoEditorActivity.ProgressCallback progressCallback = editor.progressCallback;
            if (progressCallback != null) {
                progressCallback.onSuccess();
                return;
            }
            return;
        }
        // 255 means the command was cancelled
        if (returnCode != 255) {
            // Any code other than 0 or 255 counts as a failure and is logged with its value.
            String format = String.format("Async command execution failed with returnCode=%d.", Arrays.copyOf(new Object[]{Integer.valueOf(returnCode)}, 1));
            Logger2.f(format);
            VideoEditorActivity.ProgressCallback failedCallback = editor.progressCallback;
            if (failedCallback != null) {
                failedCallback.onFailure(returnCode);
                return;
            }
            return;
        }
        Logger2.f("Async command execution cancelled by user.");
        VideoEditorActivity.ProgressCallback cancelledCallback = editor.progressCallback;
        if (cancelledCallback != null) {
            cancelledCallback.onCancel();
        }
    }

    @Override
    public void onRangeChanged(int leftPinIndex, int rightPinIndex) {
        int defaultFlags = VideoEditorActivity.defaultFlags;
        final VideoEditorActivity editor = this.activity;
        // Only the pin whose index changed seeks the player. Dragging one end never jumps playback
        // to the other.
        if (editor.leftPinIndex != leftPinIndex) {
            editor.leftPinIndex = leftPinIndex;
            VideoEditorBinding videoEditorBinding = editor.binding;
            String startTime = editor.formatTime(leftPinIndex);
            videoEditorBinding.startTimeText.setText(startTime);
            // The pin index is a percentage of the duration. For example, duration 60000 at index
            // 25 gives 15000, and seekTo receives 15000 × 1000.
            int startPosition = (editor.getDurationAdapter().duration * leftPinIndex) / 100;
            MediaPlayerWrapper mediaPlayerWrapper = editor.player;
            if (mediaPlayerWrapper != null) {
                mediaPlayerWrapper.seekTo(mediaPlayerWrapper.getCurrentIndex(), startPosition * 1000);
            }
            // The processing flag is reset on every pin move, whichever pin moved.
            editor.processing = false;
        }
        if (editor.rightPinIndex != rightPinIndex) {
            editor.rightPinIndex = rightPinIndex;
            VideoEditorBinding videoEditorBinding = editor.binding;
            String endTime = editor.formatTime(rightPinIndex);
            videoEditorBinding.endTimeText.setText(endTime);
            int endPosition = (editor.getDurationAdapter().duration * rightPinIndex) / 100;
            MediaPlayerWrapper mediaPlayerWrapper = editor.player;
            if (mediaPlayerWrapper != null) {
                mediaPlayerWrapper.seekTo(mediaPlayerWrapper.getCurrentIndex(), endPosition * 1000);
            }
            editor.processing = false;
        }
        // Each bound is truncated separately before subtracting. For example, duration 60000 with
        // pins 10 and 35 gives 21000 − 6000 = 15000, shown as "15 sec". Seconds are floored.
        int selectedDuration = (editor.getDurationAdapter().duration * rightPinIndex / 100) - (editor.getDurationAdapter().duration * leftPinIndex / 100);
        VideoEditorBinding editorBinding = editor.binding;
        editorBinding.durationText.setText(selectedDuration / 1000 + " sec");
    }
}
