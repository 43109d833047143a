package app.livedata;

import androidx.lifecycle.MutableLiveData;

/**
 * The LiveData of the app's content streams (a Resource of a list, written by the API callbacks
 * and observed by the screens).
 */
public class CollectionLiveData<T> extends MutableLiveData<T> {
}
