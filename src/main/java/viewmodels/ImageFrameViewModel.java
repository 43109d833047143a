/*
 * View model that pages image items for a tag from the greetings API through a shared
 * DataRepository. collectionLive and imageLive are the repository's own LiveData fields, so the UI
 * observes them while loadImages only issues requests.
 */
package viewmodels;

import androidx.lifecycle.ViewModel;

import api.ApiClient;

import app.greetings.callbacks.DataRepository;
import app.greetings.callbacks.WishesTypeCCallback;
import app.livedata.CollectionLiveData;

import com.zalvovel.greetings.firebase.models.frames.CollectionData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

public final class ImageFrameViewModel extends ViewModel {
    public final DataRepository imageRepo = new DataRepository(
            ApiClient.createGreetingsApi()
    );
    public final CollectionLiveData<Resource<List<CollectionData>>> collectionLive = imageRepo.collectionData;
    public final CollectionLiveData<Resource<List<GreetingCard>>> imageLive = imageRepo.wishesTypeCData;


    public final void loadImages(int offset, String tag) {
       DataRepository repo = this.imageRepo;
       // Each call asks for 10 images_data_item entries for the tag, starting at offset; the
       // response is handled asynchronously by WishesTypeCCallback, which holds the repository.
       repo.api.fetchWishesRange("api/data.php", "images_data_item", tag, offset, 10)
               .enqueue(new WishesTypeCCallback(repo));
    }

}
