package api;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.firebase.models.frames.VideoCollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingWish;
import com.zalvovel.greetings.greetingswishes.model.Wish;
import com.zalvovel.greetings.greetingswishes.model.WishCategory;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewItemDetail;
import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem;

import java.util.List;

import annotation.Get;
import annotation.Headers;
import annotation.Query;
import annotation.Url;

import apps.AppModel;

import music.MusicTrack;

import rest.Call;

/**
 * Every method is a GET whose endpoint comes from the url argument. The other arguments go out as
 * the named query parameters.
 */
public interface GreetingsApi {
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<VideoCollectionData>> fetchVideoCollections(@Url String url, @Query("where") String collectionId);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<WishCategory>> fetchWishCategories(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<GreetingWish>> fetchGreetingsWishes(@Url String url, @Query("t") String typeFilter);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<Wish>> fetchWishesByType(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<Wish>> fetchWishesRange(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<AppModel>> fetchTaggedItems(@Url String url, @Query("t") String typeFilter);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<MusicTrack>> fetchItemsByTypeRange(@Url String url, @Query("t") String typeFilter, @Query("type") String appTitle, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<MusicTrack>> fetchItemsRange(@Url String url, @Query("t") String typeFilter, @Query("min") int offset, @Query("max") int limit);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<CollectionData>> fetchCollections(@Url String url, @Query("t") String type, @Query("type") String cat);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<VideoPreviewItemDetail>> fetchVideoPreviewDetails(@Url String url, @Query("where") String itemId);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @Get
    Call<List<VideoPreviewListItem>> fetchVideoPreviews(@Url String url, @Query("where") String selection);
}
