package statusmaker;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The status-maker collections of the home feed's first row, kept on HomeActivity as well.
 */
public final class StatusMakerKeys {
    public List<VideoCollectionData> keys = new ArrayList<>();

    public final void setCollections(List<VideoCollectionData> collections) {
        this.keys = collections;
    }
}
