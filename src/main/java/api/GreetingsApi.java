/*
 * Declares the Retrofit calls through which the app loads its remote content: video collections,
 * wish categories, greeting cards, templates, tagged app items, music tracks, collections and
 * video previews. A caller gets a proxy from ApiClient.createGreetingsApi(), invokes a method to
 * get an unexecuted Call, and runs it with execute() or enqueue(). Each response body is decoded
 * by ApiClient's Gson converter into a List of the declared model type.
 */
package api;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import java.util.List;



import music.MusicTrack;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;
import com.zalvovel.greetings.greetingswishes.model.TemplateItem;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;
import models.AppModel;

/**
 * Every method is a GET whose endpoint comes from the url argument, a path such as "api/data.php"
 * that ApiClient resolves against its base URL setting. The other arguments go out as the named
 * query parameters.
 */
public interface GreetingsApi {
    /**
     * Every method sends this Content-Type header even though a GET carries no body. Retrofit
     * leaves out a query parameter whose String argument is null, while int arguments are always
     * sent.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<VideoCollectionData>> fetchVideoCollections(@Url String url, @Query("where") String collectionId);

    /**
     * offset and limit go out as "min" and "max"; for example, typeFilter "a", appTitle "b", 0 and
     * 20 give ?t=a&type=b&min=0&max=20.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<QuoteItem>> fetchWishCategories(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<TemplateItem>> fetchGreetingsWishes(@Url String url, @Query("t") String typeFilter);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<GreetingCard>> fetchWishesByType(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<GreetingCard>> fetchWishesRange(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<AppModel>> fetchTaggedItems(@Url String url, @Query("t") String typeFilter);

    /**
     * Same query as fetchItemsRange plus "type", and both decode MusicTrack lists.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<MusicTrack>> fetchItemsByTypeRange(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<MusicTrack>> fetchItemsRange(@Url String url, @Query("t") String typeFilter, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<CollectionData>> fetchCollections(@Url String url, @Query("t") String type, @Query("type") String cat);

    /**
     * The "where" parameter carries the whole selection string as one value; Retrofit URL-encodes
     * it.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<VideoPreviewItemDetail>> fetchVideoPreviewDetails(@Url String url, @Query("where") String itemId);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @GET
    Call<List<VideoPreviewListItem>> fetchVideoPreviews(@Url String url, @Query("where") String selection);
}
