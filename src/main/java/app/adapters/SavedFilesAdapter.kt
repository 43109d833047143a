/*
 * A RecyclerView adapter for saved files, mixed with native ad rows and shimmer rows. Each
 * SavedFile row tints its favourite icon, loads the image, and reports button presses to
 * SavedFilesListener. The image has a GestureDetector backed by SavedFileGestureListener. The
 * favourite button and a double tap both go through toggleFavorite. That method flips the flag and
 * then asks confirmDelete whether the row should be removed.
 */
package app.adapters

import android.graphics.PorterDuff
import android.view.GestureDetector
import views.ViewInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.request.RequestOptions
import com.zalvovel.greetings.R
import androidx.core.content.ContextCompat
import app.entities.SavedFile

class SavedFilesAdapter(@JvmField val listener: SavedFilesListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows mix SavedFile objects with string markers. A null entry fails every is check in
     * getItemViewType and maps to type 0.
     */
    @JvmField
    val items: ArrayList<Any?> = ArrayList()
    @JvmField
    var pendingIndex = 0

    interface SavedFilesListener {
        fun onFileOpened(path: String)
        fun onFileAction(type: Int, path: String)
        fun onFileShared(path: String)
        fun onFileFavoriteChanged(file: SavedFile)
        fun confirmDelete(file: SavedFile): Boolean
        fun onAdContainer(adContainer: ViewGroup)
    }

    @JvmField
    var maxVisible: Int = 4

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SavedFileHolder && items[position] is SavedFile) {
            val savedFile = items[position] as SavedFile
            // The chosen colour is applied with SRC_IN, so the icon keeps its shape and takes a
            // red tint for favourites or white otherwise.
            val color = if (savedFile.isFavourite) {
                R.color.lightRed
            } else {
                R.color.white
            }
            holder.favButton.setColorFilter(
                ContextCompat.getColor(
                    holder.favButton.context,
                    color
                ),
                PorterDuff.Mode.SRC_IN
            )
            // DiskCacheStrategy.ALL keeps both the original and the transformed image in Glide's
            // disk cache.
            Glide.with(holder.imageView.context)
                .load(savedFile.path)
                .apply(
                    RequestOptions()
                        .centerCrop()
                )
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerInside()
                .into(holder.imageView)
            // The delete button sends action code 1 and the share button sends 2. The view button
            // goes to onFileShared instead.
            holder.shareButton.setOnClickListener {
                listener.onFileAction(2, savedFile.path)
            }
            holder.deleteButton.setOnClickListener {
                listener.onFileAction(1, savedFile.path)
            }
            // A new detector is made on every bind, bound to the position at that moment.
            // toggleFavorite rebinds the following rows after a removal, so their captured
            // positions are refreshed.
            val gestureDetector = GestureDetector(
                holder.imageView.context,
                SavedFileGestureListener(this, position)
            )
            // The touch listener returns whatever the detector returns. Because the gesture
            // listener's onDown returns true, the detector can go on to see taps and double taps.
            holder.imageView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
            holder.favButton.setOnClickListener {
                // This uses the same position captured at bind time as the gesture listener.
                toggleFavorite(position)
            }
            holder.viewButton.setOnClickListener {
                listener.onFileShared(savedFile.path)
            }
        }
        if (holder is AdContainerViewHolder) {
            listener.onAdContainer(holder.adContainer)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> SavedFileHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.saved_file_adapter,
                    parent,
                    false
                )
            )
            2 -> AdContainerViewHolder(
                ViewInflater.inflate(
                    parent,
                    R.layout.native_ad_layout,
                    parent,
                    false
                )
            )
            else -> {
                PlainViewHolder(
                    ViewInflater.inflate(
                        parent,
                        R.layout.loading_image_shimmer,
                        parent,
                        false
                    )
                )
            }
        }
    }

    // Flips the favourite flag; the listener decides whether the file leaves the list
    fun toggleFavorite(position: Int) {
        // The cast throws if the row at this position is not a SavedFile, so callers must pass the
        // index of a file row.
        val savedFile = items[position] as SavedFile
        savedFile.isFavourite = !(items[position] as SavedFile).isFavourite
        // The change is notified before the listener is asked, so the tint updates even when the
        // row stays.
        notifyItemChanged(position)
        // confirmDelete receives the file with its flag already flipped.
        if (listener.confirmDelete(items[position] as SavedFile)) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // This rebinds every row from the removed index to the end, which refreshes the
            // positions their click lambdas captured. For example, removing index 2 of 6 leaves 5
            // rows and rebinds positions 2 through 4, a count of 3.
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * SavedFile rows map to type 1 and "native_ad" to type 2. "loading" and any other entry use
     * the shimmer type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is String && items[position] == "loading") {
            0
        } else if (items[position] is String && items[position] == "native_ad") {
            2
        } else if (items[position] is SavedFile) {
            1
        } else {
            0
        }
    }

    inner class SavedFileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val favButton: ImageView
        val shareButton: ImageView
        val deleteButton: ImageView
        val viewButton: ImageView
        val imageView: ImageView

        /**
         * The views are looked up once per holder and reused on each rebind.
         */
        init {
            favButton = view.findViewById(R.id.fav)
            shareButton = view.findViewById(R.id.share)
            deleteButton = view.findViewById(R.id.delete)
            imageView = view.findViewById(R.id.image)
            viewButton = view.findViewById(R.id.view)
        }
    }

}
