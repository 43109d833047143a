/*
 * Runs after the albums task reports success and pushes the outcome to the presenter's view. A
 * non-empty result refreshes the selection count, then shows the albums read back from the task
 * with the model's preview source and view data. An empty result shows the empty state instead.
 * The catch hands any checked exception from get() on unchanged.
 */
package app.albums;

import com.zalvovel.greetings.imagePicker.ui.album.model.Album;

import app.support.functional.Unit;

import functions.NoArgFunction;

import runtime.LambdaImpl;
import runtime.Preconditions;

import tasks.ListenableTask;

import java.util.List;

public final class AlbumLoadTask extends LambdaImpl implements NoArgFunction {
    public final List<Album> folders;
    public final AlbumPresenter presenter;
    public final ListenableTask<List<Album>> albumsTask;

    public AlbumLoadTask(List<Album> folders, AlbumPresenter albumPresenter, ListenableTask<List<Album>> albumsTask) {
        super(0);
        this.folders = folders;
        this.presenter = albumPresenter;
        this.albumsTask = albumsTask;
    }

    @Override
    public final Object invoke() {
        try {
            if (!this.folders.isEmpty()) {
                this.presenter.view.setSelectionCount(this.presenter.model.getSelectedUris().size(), this.presenter.model.getAlbumViewData());
                // The list shown is read again from the task rather than taken from folders, so
                // get() can throw a checked exception, which the catch below passes on.
                List list2 = (List) this.albumsTask.get();
                Preconditions.checkNotNullExpressionValue(list2, "it.get()");
                this.presenter.view.showAlbums((List) list2, this.presenter.model.getPreviewSource(), this.presenter.model.getAlbumViewData());
            } else {
                this.presenter.view.showEmpty();
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Lets the checked exceptions of the task's get() pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
