package viewmodels;

import androidx.lifecycle.ViewModel;

import api.ApiClient;

import app.greetings.callbacks.VideoCollectionListCallback;
import app.greetings.callbacks.VideoRepository;
import app.livedata.CollectionLiveData;
import music.MusicTrack;

import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

public final class VideoCollectionViewModel extends ViewModel {
    public final VideoRepository videoRepo = new VideoRepository(
            ApiClient.createGreetingsApi()
    );
    public final CollectionLiveData<Resource<List<VideoCollectionData>>> videoCollectionLive = videoRepo.videoCollectionData;
    public final CollectionLiveData<Resource<List<MusicTrack>>> videoLive = videoRepo.videoData;


    public final void loadMusicCollection() {
        VideoRepository repo = this.videoRepo;
        String where = String.format("type='%s'", "music");
        repo.api.getVideoCollectionData("https://content.example/api/video_collection_data.php", where)
                .enqueue(new VideoCollectionListCallback(repo));
    }

}
