package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants

/** Yields [view] and, when it is a [ViewGroup], every view below it. */
suspend fun SequenceScope<View>.yieldAllViews(view: View) {
    // The view itself comes before any of its descendants.
    yield(view)
    if (view is ViewGroup) yieldAll(view.descendants)
}
