/*
 * View model that requests the music collection list through a DataRepository and exposes that
 * repository's video collection LiveData.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import api.ApiClient;

import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.VideoCollectionCallback;
import app.livedata.CollectionLiveData;
import music.MusicTrack;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

public final class VideoCollectionViewModel extends ViewModel {
    public final DataRepository videoRepo = new DataRepository(
            ApiClient.createGreetingsApi()
    );
    public final CollectionLiveData<Resource<List<VideoCollectionData>>> videoCollectionLive = videoRepo.videoCollectionData;
    /**
     * Unlike videoCollectionLive, this LiveData is created here rather than taken from the
     * repository, and nothing in this class posts to it.
     */
    public final CollectionLiveData<Resource<List<MusicTrack>>> videoLive = new CollectionLiveData<>();


    public final void loadMusicCollection() {
        DataRepository repo = this.videoRepo;
        // The clause is always type='music', sent to the same collection endpoint that
        // StatusMediaViewModel.loadVideoCollections queries for other types.
        String where = String.format("type='%s'", "music");
        repo.api.fetchVideoCollections("api/video_collection_data.php", where)
                .enqueue(new VideoCollectionCallback(repo));
    }

}
