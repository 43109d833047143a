/*
 * Callback pair: attachTo receives a ViewGroup, and onVideoPreviewSelected receives one
 * VideoPreviewListItem per call.
 */
package app.callbacks2;

import android.view.ViewGroup;

import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

public interface VideoPreviewListener {
    void attachTo(ViewGroup viewGroup);

    void onVideoPreviewSelected(VideoPreviewListItem videoPreviewListItem);
}
