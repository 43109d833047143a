package bindings;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view with the given id inside rootView, or null: what the splash binding looks up.
 */
public final class ViewBindingUtils {
    private ViewBindingUtils() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
