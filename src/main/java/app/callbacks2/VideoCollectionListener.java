/*
 * Callback that passes one VideoCollectionData value to its implementer.
 */
package app.callbacks2;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;

public interface VideoCollectionListener {
    void onVideoCollectionSelected(VideoCollectionData videoCollectionData);
}
