package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view with the given id inside rootView, or null, for the screens that look their views up by id.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
