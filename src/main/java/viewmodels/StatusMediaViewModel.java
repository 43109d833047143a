/*
 * View model that builds text filter clauses for several media endpoints and sends asynchronous
 * requests through a single DataRepository. Each LiveData field is a field of mediaRepo, and each
 * callback is given that repository, so the load methods only start requests and the UI observes
 * the fields. Paged methods ask for 10 rows per call with a "limit offset,10" clause. Category and
 * type strings in the preview queries are passed through quoteValue before they are placed inside
 * quotes.
 */
package viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import api.ApiClient;

import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.VideoCollectionCallback;
import app.greetings.callbacks.VideoDetailsCallback;
import app.livedata.CollectionLiveData;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.List;

import android.util.Log;
import app.greetings.callbacks.CategoryCallback;
import app.greetings.callbacks.VideoListFirstCallback;
import app.greetings.callbacks.WishesTypeCCallback;
import runtime.Preconditions;
import models.AppModel;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class StatusMediaViewModel extends ViewModel {
    public final DataRepository mediaRepo = new DataRepository(
            ApiClient.createGreetingsApi()
    );
    public final CollectionLiveData<Resource<List<TemplateItem>>> previewLive = mediaRepo.templatesData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> imageLive = mediaRepo.wishesTypeCData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> frameLive = mediaRepo.wishesTypeEData;
    public final CollectionLiveData<Resource<List<AppModel>>> mainCategoryLive = mediaRepo.categoriesData;
    public final CollectionLiveData<Resource<List<CollectionData>>> collectionLive = mediaRepo.collectionData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> categoryLive = mediaRepo.wishesTypeDData;
    public final CollectionLiveData<Resource<List<VideoPreviewListItem>>> videoPreviewLive = mediaRepo.videoListData;
    public final CollectionLiveData<Resource<List<VideoCollectionData>>> videoCollectionLive = mediaRepo.videoCollectionData;

    public final CollectionLiveData<Resource<List<VideoPreviewItemDetail>>> videoDetailLive = mediaRepo.videoDetailsData;


    public final void loadVideoCollections(String type) {
        DataRepository repo = this.mediaRepo;
        // For type "status", for example, the clause becomes type='status'.
        String where = String.format("type='%s'", type);
        repo.api.fetchVideoCollections("api/video_collection_data.php", where)
                .enqueue(new VideoCollectionCallback(repo));
    }

    public final void loadMainCategories() {
        CollectionLiveData<Resource<List<AppModel>>> live = this.mainCategoryLive;
        // Once categories have been loaded, later calls post the stored value again instead of
        // making a request, which notifies active observers again; a request goes out only while
        // the value is null.
        if (live != null) {
            // re-post the categories that are already loaded
            Resource<List<AppModel>> data = live.getValue();
            if (data != null) {
                Resource<List<AppModel>> current = live.getValue();
                // postValue hands the value to the main thread later, so observers are notified
                // asynchronously even when this runs on the main thread.
                live.postValue(current);
                return;
            }
        }
        DataRepository repo = this.mediaRepo;
        repo.api.fetchTaggedItems("api/data.php", "main_category")
                .enqueue(new CategoryCallback(repo));
    }

    public final void loadImagePreviews(int offset) {
        DataRepository repo = this.mediaRepo;
        // Logs the current test_mode_image remote config string under the "status" tag; the value
        // does not affect the request.
        Log.d("status", "b :" + FirebaseRemoteConfig.getInstance().getValue("test_mode_image").asString());
        // With offset 20 the clause is type='image_frame' limit 20,10; the page size is fixed at
        // 10.
        String where = String.format("type='image_frame' limit %d,%d", Integer.valueOf(offset), Integer.valueOf(10));
        repo.api.fetchVideoPreviews("api/video_preview_list.php", where)
                .enqueue(new VideoListFirstCallback(repo));
    }

    public final void loadImageFrames(int offset, String tag) {
        DataRepository repo = this.mediaRepo;
        // This is the same request and callback as ImageFrameViewModel.loadImages, so results
        // reach imageLive through the shared repository field.
        repo.api.fetchWishesRange("api/data.php", "images_data_item", tag, offset, 10)
                .enqueue(new WishesTypeCCallback(repo));
    }

    public final void loadVideoPreviewById(int id) {
        DataRepository repo = this.mediaRepo;
        // An id of 42 yields the clause id=42. It goes to the same list endpoint but is handled by
        // VideoDetailsCallback instead of the list callback.
        String where = String.format("id=%d", Integer.valueOf(id));
        repo.api.fetchVideoPreviewDetails("api/video_preview_list.php", where)
                .enqueue(new VideoDetailsCallback(repo));
    }
    public final void loadVideoPreviews(int offset, String category, String type) {
        Preconditions.checkNotNullParameter(category, "category");
        Preconditions.checkNotNullParameter(type, "type");
        DataRepository repo = this.mediaRepo;
        // For example, category Kid's, type multi and offset 0 give category='Kid''s' and
        // type='multi' limit 0,10.
        String where = String.format("category='%s' and type='%s' limit %d,%d", quoteValue(category), quoteValue(type), Integer.valueOf(offset),
                Integer.valueOf(10));
        repo.api.fetchVideoPreviews("api/video_preview_list.php", where)
                .enqueue(new VideoListFirstCallback(repo));
    }

    public final void loadVideosByCategory(int offset, String category) {
        Preconditions.checkNotNullParameter(category, "category");
        DataRepository repo = this.mediaRepo;
        FirebaseRemoteConfig.getInstance().getValue("test_mode");
        // Matches both the multi and single types; offset 10 with category love gives
        // category='love' and (type='multi' or type='single') limit 10,10.
        String where = String.format("category='%s' and (type='%s' or type='%s') limit %d,%d", quoteValue(category), "multi", "single",
                Integer.valueOf(offset), Integer.valueOf(10));
        repo.api.fetchVideoPreviews("api/video_preview_list.php", where)
                .enqueue(new VideoListFirstCallback(repo));
    }

    public final void loadImagesByCategory(int offset, String category) {
        Preconditions.checkNotNullParameter(category, "category");
        DataRepository repo = this.mediaRepo;
        FirebaseRemoteConfig.getInstance().getValue("test_mode_image");
        // Same shape as loadImagePreviews but restricted to one category, and its results go to
        // the same VideoListFirstCallback as the video queries.
        String where = String.format("category='%s' and (type='image_frame') limit %d,%d", quoteValue(category), Integer.valueOf(offset),
                Integer.valueOf(10));
        repo.api.fetchVideoPreviews("api/video_preview_list.php", where)
                .enqueue(new VideoListFirstCallback(repo));
    }

    /**
     * Doubles each single quote so the value stays inside its quoted literal, so it's becomes
     * it''s. Callers check their parameters for null first, because replace would throw on a null
     * value.
     */
    private static String quoteValue(String value) {
        return value.replace("'", "''");
    }

    public StatusMediaViewModel() {
        // instance is created but never used
        new CollectionLiveData<>();
    }

}
