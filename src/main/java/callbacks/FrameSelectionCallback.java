package callbacks;

import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;

/**
 * Told which collage template was picked in the template sheet.
 */
public interface FrameSelectionCallback {
    void onFrameSelected(VideoPreviewItemDetail item);
}
