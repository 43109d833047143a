/*
 * A RecyclerView adapter that shows a gallery tile followed by greeting card images. Tapping the
 * gallery tile calls the listener's openGallery. Tapping a card passes that card's link to
 * onImagePicked. The constructor inserts the "gallery" marker at index 0 of the list it is given,
 * so that marker is always the first row when construction finishes.
 */
package app.adapters

import android.view.LayoutInflater
import views.ViewInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.media2.ItemViewHolder
import com.bumptech.glide.Glide
import com.zalvovel.greetings.R
import com.zalvovel.greetings.greetingswishes.activities.CreateOwnActivity
import com.zalvovel.greetings.greetingswishes.model.GreetingCard

/**
 * items is the caller's own list, and the constructor adds to it directly. The caller therefore
 * sees the marker too, and building a second adapter over the same list would add a second
 * "gallery" entry.
 */
class CreateOwnAdapter(val items: ArrayList<Any>, listener: CreateOwnActivity) :
    RecyclerView.Adapter<ItemViewHolder>() {

    @JvmField
    val listener: CreateOwnListener

    interface CreateOwnListener {
        fun openGallery()
        fun onImagePicked(path: String)
    }

    inner class ImageHolder(view: View) : ItemViewHolder(view) {
        val image: ImageView

        init {
            image = view.findViewById(R.id.image)
        }
    }

    init {
        // The parameter is typed as CreateOwnActivity but stored as a CreateOwnListener, so that
        // activity must implement the interface for this assignment to compile.
        this.listener = listener
        // Insert at index 0
        items.add(0, "gallery")
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Only GreetingCard rows get view type 0, and only type 0 creates an ImageHolder. The two
        // checks therefore agree for every card row.
        if (holder is ImageHolder && items[position] is GreetingCard) {
            val greetingCard = items[position] as GreetingCard
            Glide.with(holder.image.context)
                .load(greetingCard.link)
                .placeholder(R.drawable.loading_large)
                .centerInside()
                .into(holder.image)
            holder.image.setOnClickListener {
                listener.onImagePicked(greetingCard.link)
            }
        } else if (items[position] is String && items[position] == "gallery") {
            // The gallery holder has no image field, so the whole item view is the click target.
            holder.itemView.setOnClickListener {
                listener.openGallery()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Type 0 comes only from GreetingCard rows. Every other row, the gallery marker included,
        // gets the add_image_gallery layout.
        if (viewType == 0) {
            val holder = ViewInflater.inflate(parent, R.layout.card_view_h, parent, false)
            return ImageHolder(holder)
        } else {
            val holder = ViewInflater.inflate(parent, R.layout.add_image_gallery, parent, false)
            return ItemViewHolder(holder)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * GreetingCard rows get view type 0 (ImageHolder). Every other entry, including the gallery
     * marker, falls to type 1 and a holder without an image.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position] is GreetingCard) {
            0
        } else if (items[position] is String && items[position] == "gallery") {
            // This branch and the else branch both return 1, so the string comparison has no
            // effect on the result.
            1
        } else {
            1
        }
    }


}
