/*
 * Connects the album source model to the album view. setUp fills the toolbar, list and selection
 * count. loadAlbums takes the source's albums task and, on success, schedules an AlbumLoadTask
 * through the task runner to update the view. release cancels that task. onDoneClicked checks the
 * selection count before finishSelection hands the selected URIs to the view. The albumsTask field
 * is shared between loadAlbums and release.
 */
package app.albums;

import android.net.Uri;

import com.zalvovel.greetings.imagePicker.ui.album.model.Album;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumViewData;
import com.zalvovel.greetings.imagePicker.ui.album.ui.AlbumActivityImagePicker;
import com.zalvovel.greetings.imagePicker.util.MainTaskRunner;
import com.zalvovel.greetings.imagePicker.util.TaskRunner;

import elnetia.AlbumSource;
import elnetia.AlbumSourceImpl;

import contracts.AlbumPresenterContract;
import contracts.AlbumView;

import runtime.Preconditions;

import tasks.ListenableTask;
import tasks.TaskListener;

import java.util.List;
import java.util.concurrent.FutureTask;

public final class AlbumPresenter implements AlbumPresenterContract {
    public final AlbumSource model;
    /**
     * Null until loadAlbums runs, and replaced on each call, so release cancels only the latest
     * task.
     */
    public ListenableTask<List<Album>> albumsTask;
    public final AlbumView view;
    public final TaskRunner helper;

    @Override
    public void setUp() {
        AlbumViewData albumViewData = this.model.getAlbumViewData();
        this.view.initToolbar(albumViewData);
        this.view.initAlbumList(albumViewData);
        this.view.setSelectionCount(this.model.getSelectedUris().size(), this.model.getAlbumViewData());
    }


    /**
     * Only albumView is null-checked; source and taskRunner are stored as given.
     */
    public AlbumPresenter(AlbumActivityImagePicker albumView, AlbumSourceImpl source, MainTaskRunner taskRunner) {
        Preconditions.checkNotNullParameter(albumView, "albumView");
        this.view = albumView;
        this.model = source;
        this.helper = taskRunner;
    }


    public void finishSelection() {
        List<Uri> uris = this.model.getSelectedUris();
        this.view.finishWithResult(uris);
    }


    public void takePicture() {
        String rootPath = this.model.getRootPath();
        // When the model has no root path, the camera is not opened and nothing is shown.
        if (rootPath != null) {
            this.view.openCamera(rootPath);
        }
    }

    public void bindMenu(MenuTarget sink) {

        sink.setMenuData(this.model.getMenuData());
    }

    public void refresh() {
        AlbumView view = this.view;
        view.resetAlbumList();
        view.requestAlbums();
    }

    public void onResume() {

        AlbumViewData albumViewData = this.model.getAlbumViewData();
        this.view.updateViewData(albumViewData);
    }

    public void release() {

        FutureTask futureTask = this.albumsTask;
        if (futureTask != null) {
            // cancel(true) interrupts the task if it is running; a task that has already finished
            // is left as it is.
            futureTask.cancel(true);
        }
    }

    public void onDoneClicked() {
        AlbumSource albumSource = this.model;
        int selectedCount = albumSource.getSelectedUris().size();
        AlbumView albumView = this.view;
        // Finishing allows at most getMaxCount() selections. For example, with max 3 and 4
        // selected, showCountLimit(3) is shown; with 0 selected, the nothing-selected message
        // appears instead.
        if (selectedCount == 0) {
            albumView.showNothingSelected(albumSource.getSortOrder());
        } else if (selectedCount > albumSource.getMaxCount()) {
            albumView.showCountLimit(albumSource.getMaxCount());
        } else {
            finishSelection();
        }
    }

    public void loadAlbums() {
        this.albumsTask = this.model.getAlbums();
        ListenableTask task = this.albumsTask;
        // The source may return no task; then no listener is added and albumsTask stays null.
        if (task != null) {
            task.addListener(new TaskListener() {
                @Override
                public void onSuccess(Object list) {
                    List list2 = (List) list;
                    Preconditions.checkNotNullParameter(list2, "result");
                    TaskRunner runner = AlbumPresenter.this.helper;
                    // The listener uses the task it was added to rather than reading the field, so
                    // a later loadAlbums call cannot change which task this AlbumLoadTask reads.
                    ListenableTask albums = task;
                    // The view update is handed to the helper task runner rather than run directly
                    // inside the listener.
                    runner.run(new AlbumLoadTask(list2, AlbumPresenter.this, albums));
                }
            });
        }
    }
}
