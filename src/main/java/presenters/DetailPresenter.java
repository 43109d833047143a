package presenters;

import android.net.Uri;

import models.ImageModel;
import views.DetailView;

/**
 * Joins the picker's detail screen to its images and their selection.
 */
public final class DetailPresenter {
    public final ImageModel model;
    public final DetailView view;

    public DetailPresenter(ImageModel model, DetailView view) {
        this.model = model;
        this.view = view;
    }

    /** Shows uri's place in the selection, counted from 1, or nothing when it isn't selected. */
    public void updateSelection(Uri uri) {
        int index = model.selected.indexOf(uri);
        view.showSelection(index < 0 ? "" : String.valueOf(index + 1));
    }
}
