package app.greetings.callbacks;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import com.zalvovel.greetings.helpers.Resource;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import java.util.List;

import api.GreetingsApi;
import app.livedata.CollectionLiveData;
import models.AppModel;

/**
 * The API and the content streams its callbacks fill: each callback writes one stream, and the
 * view models hand the streams to the screens.
 */
public final class DataRepository {
    public final GreetingsApi api;
    /** "new_keys": the What's new templates (WishesTypeBCallback). */
    public final CollectionLiveData<Resource<List<TemplateItem>>> templatesData = new CollectionLiveData<>();
    /** Pages of images_data_item cards (WishesTypeCCallback). */
    public final CollectionLiveData<Resource<List<GreetingCard>>> wishesTypeCData = new CollectionLiveData<>();
    /** The quote background cards (WishesTypeECallback). */
    public final CollectionLiveData<Resource<List<GreetingCard>>> wishesTypeEData = new CollectionLiveData<>();
    /** "main_category": the greeting categories (CategoryCallback). */
    public final CollectionLiveData<Resource<List<AppModel>>> categoriesData = new CollectionLiveData<>();
    /** collection_data_item (CollectionCallback). */
    public final CollectionLiveData<Resource<List<CollectionData>>> collectionData = new CollectionLiveData<>();
    /** Pages of the cards of one category (WishesTypeDCallback). */
    public final CollectionLiveData<Resource<List<GreetingCard>>> wishesTypeDData = new CollectionLiveData<>();
    /** video_preview_list pages (VideoListFirstCallback). */
    public final CollectionLiveData<Resource<List<VideoPreviewListItem>>> videoListData = new CollectionLiveData<>();
    /** video_collection_data (VideoCollectionCallback). */
    public final CollectionLiveData<Resource<List<VideoCollectionData>>> videoCollectionData = new CollectionLiveData<>();
    /** One video_preview_list entry by id (VideoDetailsCallback). */
    public final CollectionLiveData<Resource<List<VideoPreviewItemDetail>>> videoDetailsData = new CollectionLiveData<>();

    public DataRepository(GreetingsApi api) {
        this.api = api;
    }
}
