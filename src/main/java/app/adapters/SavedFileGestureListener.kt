/*
 * Handles gestures on one saved-file row. A double tap toggles the row's favourite state through
 * the adapter, and a confirmed single tap sends the row's path to the adapter's listener. onDown
 * returns true so the detector keeps receiving the rest of each gesture. The position is fixed
 * when the listener is created.
 */
package app.adapters

import android.view.GestureDetector
import android.view.MotionEvent
import app.entities.SavedFile

class SavedFileGestureListener(
    val adapter: SavedFilesAdapter,
    val position: Int
) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        adapter.toggleFavorite(position)
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        adapter.listener.onFileOpened((adapter.items[position] as SavedFile).path)
        return super.onSingleTapConfirmed(e)
    }
}
