/*
 * Android view model for the saved-exercise list and for paged quote data. Local lists come from
 * the exercise store's DAO and are pushed into the exercises mediator through ExerciseListUpdater,
 * which stops listening after the first emission. Quote requests go through a greetings API, and
 * their callback is given exerciseRepo, whose LiveData fields greetingsLive and moreGreetingsLive
 * expose directly. Saves are handed to the stores' AddTask classes.
 */
package viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import api.ApiClient;

import app.filedb.SavedFileDao;
import app.entities.RecentFile;
import app.entities.SavedFile;
import app.filestore.CategoryStore;
import app.filestore.ExerciseStore;
import app.greetings.callbacks.GreetingsLiveDataHolder;
import app.greetings.callbacks.WishesSecondaryCallback;
import app.livedata.CollectionLiveData;

import com.zalvovel.greetings.greetingswishes.model.GreetingCard;
import com.zalvovel.greetings.greetingswishes.model.QuoteItem;
import com.zalvovel.greetings.helpers.Resource;

import java.util.List;

import runtime.Preconditions;

public final class ExerciseListViewModel extends AndroidViewModel {
    public final ExerciseStore exerciseStore;
    public final CategoryStore categoryStore;
    public final GreetingsLiveDataHolder exerciseRepo = new GreetingsLiveDataHolder(
            ApiClient.createGreetingsApi()
    );
    /**
     * Observers of this mediator receive one list per loadExercises call, set by
     * ExerciseListUpdater.
     */
    public final MediatorLiveData<List<SavedFile>> exercises = new MediatorLiveData<>();

    /**
     * These are references to the repository's own fields, not copies, so observers see exactly
     * what the repository posts there.
     */
    public final CollectionLiveData<Resource<List<GreetingCard>>> greetingsLive = exerciseRepo.wishesData;
    public final CollectionLiveData<Resource<List<QuoteItem>>> moreGreetingsLive = exerciseRepo.wishCategoriesData;

    public final void loadQuotes(int offset, String tag) {
        GreetingsLiveDataHolder repo = this.exerciseRepo;
        // Requests a count of 10 quote items for the tag, starting at offset; the call is
        // asynchronous and its response is handled by WishesSecondaryCallback holding the
        // repository.
        repo.repository.fetchWishCategories("api/data.php", "quotes_data_item", tag, offset, 10)
                .enqueue(new WishesSecondaryCallback(repo));
    }

    public final void loadExercises(boolean favouritesOnly) {
        SavedFileDao dao = exerciseStore.dao;
        LiveData source;
        // A value of true reads only the rows matched by getByFavourite(TRUE); false reads all
        // saved files.
        if (favouritesOnly) {
            source = dao.getByFavourite(Boolean.TRUE);
        } else {
            source = dao.getAll();
        }
        // The updater keeps a reference to source, so it can remove exactly this source from the
        // mediator once the first list arrives.
        ExerciseListUpdater updater = new ExerciseListUpdater(this, source);
        ObserverWrapper observer = new ObserverWrapper(updater);
        MediatorLiveData<List<SavedFile>> mediator = this.exercises;
        // register the selected list as the source of the exercises
        mediator.addSource(source, observer);
    }


    public final void saveExercise(SavedFile exercise) {
        ExerciseStore store = this.exerciseStore;
        new ExerciseStore.AddTask(store.dao).execute(new SavedFile[]{exercise});
    }

    public final void saveExerciseItem(RecentFile item) {
        CategoryStore store = this.categoryStore;
        new CategoryStore.AddTask(store.dao).execute(new RecentFile[]{item});
    }

    /**
     * A null application fails the Preconditions check after the superclass constructor has
     * already run.
     */
    public ExerciseListViewModel(Application application) {
        super(application);
        Preconditions.checkNotNullParameter(application, "application");
        // instance is created but never used
        new MediatorLiveData<>();
        exerciseStore = new ExerciseStore(application);
        categoryStore = new CategoryStore(application);
    }

}
