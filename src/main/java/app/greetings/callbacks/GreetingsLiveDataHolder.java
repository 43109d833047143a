/*
 * Holds the two Resource streams that WishesPrimaryCallback and WishesSecondaryCallback publish
 * into, together with the GreetingsApi passed in. Both streams are final and created in the
 * constructor, so callbacks can write to them as soon as the holder exists.
 */
package app.greetings.callbacks;

import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import api.GreetingsApi;
import app.livedata.CollectionLiveData;
import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;

public final class GreetingsLiveDataHolder {
    public final CollectionLiveData<Resource<List<GreetingCard>>> wishesData;
    public final CollectionLiveData<Resource<List<QuoteItem>>> wishCategoriesData;
    public final GreetingsApi repository;

    public GreetingsLiveDataHolder(GreetingsApi repository) {
        this.repository = repository;
        wishesData = new CollectionLiveData<>();
        new CollectionLiveData();
        wishCategoriesData = new CollectionLiveData<>();
        new CollectionLiveData();
    }
}
