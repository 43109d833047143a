package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view with the given id inside rootView, typed as the caller asks, or null.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
