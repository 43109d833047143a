package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import api.ApiClient;

import app.greetings.callbacks.CategoryImagePreviewsCallback;
import app.greetings.callbacks.CategoryVideoPreviewsCallback;
import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.ImageItemsCallback;
import app.greetings.callbacks.ImagePreviewsCallback;
import app.greetings.callbacks.MainCategoryCallback;
import app.greetings.callbacks.VideoCollectionCallback;
import app.greetings.callbacks.VideoDetailsCallback;
import app.greetings.callbacks.VideoPreviewsCallback;
import app.livedata.CollectionLiveData;
import app.logging.Logger2;
import app.models.AppModel;
import app.support.internal.Preconditions;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.List;

public final class StatusMediaViewModel extends ViewModel {
    public final DataRepository mediaRepo = new DataRepository(
            ApiClient.createGreetingsApi()
    );
    public final CollectionLiveData<Resource<List<TemplateItem>>> previewLive = mediaRepo.previewData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> imageLive = mediaRepo.imageData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> frameLive = mediaRepo.frameData;
    public final CollectionLiveData<Resource<List<AppModel>>> mainCategoryLive = mediaRepo.mainCategoryData;
    public final CollectionLiveData<Resource<List<CollectionData>>> collectionLive = mediaRepo.collectionData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> categoryLive = mediaRepo.categoryData;
    public final CollectionLiveData<Resource<List<VideoPreviewListItem>>> videoPreviewLive = mediaRepo.videoPreviewData;
    public final CollectionLiveData<Resource<List<VideoCollectionData>>> videoCollectionLive = mediaRepo.videoCollectionData;

    public final CollectionLiveData<Resource<List<VideoPreviewItemDetail>>> videoDetailLive = mediaRepo.videoDetailData;


    public final void loadVideoCollections(String type) {
        DataRepository repo = this.mediaRepo;
        String where = String.format("type='%s'", type);
        repo.api.getVideoCollectionData("https://content.example/api/video_collection_data.php", where)
                .enqueue(new VideoCollectionCallback(repo));
    }

    public final void loadMainCategories() {
        CollectionLiveData<Resource<List<AppModel>>> live = this.mainCategoryLive;
        if (live != null) {
            // re-post the categories that are already loaded
            Object data = live.mData;
            Object notSet = LiveData.NOT_SET;
            if ((Resource) (data == notSet ? null : data) != null) {
                Object current = live.mData;
                live.postValue((Resource) (current != notSet ? current : null));
                return;
            }
        }
        DataRepository repo = this.mediaRepo;
        repo.api.getTableData("https://content.example/api/data.php", "main_category")
                .enqueue(new MainCategoryCallback(repo));
    }

    public final void loadImagePreviews(int offset) {
        DataRepository repo = this.mediaRepo;
        Logger2.log("b :" + MyApplication.settings.getValue("test_mode_image"));
        String where = String.format("type='image_frame' limit %d,%d", Integer.valueOf(offset), Integer.valueOf(10));
        repo.api.getVideoPreviewList("https://content.example/api/video_preview_list.php", where)
                .enqueue(new ImagePreviewsCallback(repo));
    }

    public final void loadImageFrames(int offset, String tag) {
        DataRepository repo = this.mediaRepo;
        repo.api.getImageItems("https://content.example/api/data.php", "images_data_item", tag, offset, 10)
                .enqueue(new ImageItemsCallback(repo));
    }

    public final void loadVideoPreviewById(int id) {
        DataRepository repo = this.mediaRepo;
        String where = String.format("id=%d", Integer.valueOf(id));
        repo.api.getVideoPreviewDetail("https://content.example/api/video_preview_list.php", where)
                .enqueue(new VideoDetailsCallback(repo));
    }
    public final void loadVideoPreviews(int offset, String category, String type) {
        Preconditions.checkNotNullParameter(category, "category");
        Preconditions.checkNotNullParameter(type, "type");
        DataRepository repo = this.mediaRepo;
        String where = String.format("category='%s' and type='%s' limit %d,%d", category, type, Integer.valueOf(offset),
                Integer.valueOf(10));
        repo.api.getVideoPreviewList("https://content.example/api/video_preview_list.php", where)
                .enqueue(new VideoPreviewsCallback(repo));
    }

    public final void loadVideosByCategory(int offset, String category) {
        Preconditions.checkNotNullParameter(category, "category");
        DataRepository repo = this.mediaRepo;
        MyApplication.settings.getValue("test_mode");
        String where = String.format("category='%s' and (type='%s' or type='%s') limit %d,%d", category, "multi", "single",
                Integer.valueOf(offset), Integer.valueOf(10));
        repo.api.getVideoPreviewList("https://content.example/api/video_preview_list.php", where)
                .enqueue(new CategoryVideoPreviewsCallback(repo));
    }

    public final void loadImagesByCategory(int offset, String category) {
        Preconditions.checkNotNullParameter(category, "category");
        DataRepository repo = this.mediaRepo;
        MyApplication.settings.getValue("test_mode_image");
        String where = String.format("category='%s' and (type='image_frame') limit %d,%d", category, Integer.valueOf(offset),
                Integer.valueOf(10));
        repo.api.getVideoPreviewList("https://content.example/api/video_preview_list.php", where)
                .enqueue(new CategoryImagePreviewsCallback(repo));
    }

    public StatusMediaViewModel() {
        // instance is created but never used
        new CollectionLiveData<>();
    }

}
